// Stand-in for the Adobe AIR runtime's FREFunction, which no registry serves: the members that the project calls.
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext ctx, FREObject[] args);
}
