/*
 * Bridges calls from an Adobe AIR native extension to Android, with the first argument picking the
 * action. Action 1 checks whether the com.dangbeimarket package is installed and dispatches an
 * "available" event carrying a JSON message. Action 2 stores the payment data and user id, then
 * starts huanMainActivity for a result. The static IsPay flag blocks a second launch while it is
 * set.
 */
package com.ixriza.android.huanpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class huanPay extends WeChatFun {

    private Context context;
    /**
     * Static, so it is shared by every instance; case 2 sets it before launching, and while it
     * stays true any further payment call is ignored.
     */
    public static boolean IsPay=false;
    private String PayData;
    public static String Uid="";
    @Override
    public FREObject doCall(FREContext ctx, FREObject[] params) {
        Boolean isSucc=false;
        super.doCall(ctx, params);
        // Values other than 1 and 2 match no case and do nothing.
        int nfunc = getInt(params,0);
        Keys.myDebug("signIn", "Logzzz-------func="+nfunc);
        context = view.getBaseContext();

        switch (nfunc) {
            case 1://当贝市场
                Init();
                break;
            case 2://支付
                if(IsPay)break;
                IsPay=true;
                PayData=getString(params,1);
                Uid=getString(params,2);
                Keys.myDebug("signIn", "Logzzz-------Uid="+Uid);
                Intent intent = new Intent();
                intent.setClass(view,huanMainActivity.class);
                intent.putExtra("PayData", PayData);
                view.startActivityForResult(intent,0);
                break;
        }
        Keys.myDebug("ane doCall", "func="+nfunc);
        // isSucc is never changed, so every call returns false.
        return fromBoolean(isSucc);
    }

    private void Init()
    {
        String szpackname="com.dangbeimarket";
        String Userinfo;
        Boolean isInstalled = GetAviable(szpackname);
        if(isInstalled)
        {
            // Both messages use Code 40001; only msg and available differ.
            Userinfo ="{\"msg\":\"存在当贝支付\",\"available\":true,\"Code\":40001}";
        }
        else
        {
            Userinfo ="{\"msg\":\"不存在当贝支付\",\"available\":false,\"Code\":40001}";
        }
        Keys.vbc.dispatchEvent("available", Userinfo);
        Keys.myDebug("init", "Logzzz------是否存在当贝支付: " + isInstalled);
    }



    private Boolean GetAviable(String szpackname)
    {
        Boolean isInstalled =false;
        PackageInfo packageInfo;
        try
        {
            Keys.myDebug("ane", "pack find:"+szpackname);
            // A missing package throws NameNotFoundException, which is caught below, so the result
            // stays false.
            packageInfo = view.getPackageManager().getPackageInfo(szpackname, 0);
            Keys.myDebug("ane", "pack found:"+String.valueOf(packageInfo.versionCode));
            isInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Keys.myDebug("ane", "pack find Exception:"+e.getMessage());
        }
        return isInstalled;
    }
}
