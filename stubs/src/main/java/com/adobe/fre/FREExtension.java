// Stand-in for the Adobe AIR runtime's FREExtension, which no registry serves: the members that the project calls.
package com.adobe.fre;

public interface FREExtension {

	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
