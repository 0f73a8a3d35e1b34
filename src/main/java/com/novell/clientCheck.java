/*
 * Reads registry values for the installed client version, a newer NMAS release and the NICI
 * version. It publishes each result as an installer variable, and in silent mode it ends the
 * process with System.exit(0) when a check fails. FORCE_INSTALL set to true only overrides the
 * client-version and newer-NMAS exits, and the NICI exits ignore it.
 */
package com.novell;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.customcode.win32.registry.SimpleRegistryManagerPlus;

public class clientCheck extends CustomCodeAction {

  public void install(InstallerProxy ip) throws InstallException {
      // With a null proxy, no variables are set.
      if(ip == null)
        return;
    
      String forceInstall = ip.substitute("$FORCE_INSTALL$");
      String installerUi = ip.substitute("$INSTALLER_UI$");
      SimpleRegistryManagerPlus rm = new SimpleRegistryManagerPlus(ip);

      // The body runs once and leaves at the closing break.
      for(;;)
      {
	//Make sure that Client32 4.91 or greater is installed.
	Integer clientVersionMajor = (Integer)rm.getRegistryKeyValue(
					   "HKEY_LOCAL_MACHINE\\Software\\Novell\\NetWareWorkstation\\CurrentVersion",
					   "MajorVersion");
	// The casts require Integer registry data, and any other type throws ClassCastException.
	Integer clientVersionMinor = (Integer)rm.getRegistryKeyValue(
					   "HKEY_LOCAL_MACHINE\\Software\\Novell\\NetWareWorkstation\\CurrentVersion",
					   "MinorVersion");
	// If either value is missing, the code treats the client as absent.
	if(clientVersionMajor == null || clientVersionMinor == null)
        {
	  //Client is not available
	  ip.setVariable("CLIENT_AVAILABLE", "false");
	  ip.setVariable("CLIENT_4.91_OR_ABOVE", "false");
        }
	else
        {
          ip.setVariable("CLIENT_AVAILABLE", "true");
	  // For example, 4.90 gives false, while 4.91 and 5.0 give true.
	  if((clientVersionMajor.intValue() == 4 && clientVersionMinor.intValue() >= 91) ||
	     clientVersionMajor.intValue() > 4)

	    ip.setVariable("CLIENT_4.91_OR_ABOVE", "true");
	  else
	  {
            // In silent mode, unless FORCE_INSTALL is true, the installer exits with status 0.
            ip.setVariable("CLIENT_4.91_OR_ABOVE", "false");
	    //Client is older than 4.91
	    if(installerUi.equalsIgnoreCase("SILENT")
	       && !forceInstall.equalsIgnoreCase("true"))
		System.exit(0);
          }
        }

        String futureNmasVersion = (String)rm.getRegistryKeyValue(
                                  "HKEY_LOCAL_MACHINE\\Software\\Novell\\NMAS\\client_info",
                                  "version");
        // The flag defaults to false and becomes true only in the newer-release branch.
        ip.setVariable("FUTURE_NMAS_AVAILABLE", "false");
	
	
	String productVer = ip.substitute("$PRODUCT_VERSION_NUMBER$");
	if(futureNmasVersion != null)
	{
	  // The first three characters are compared lexically, so both strings need at least three.
	  // For example, 3.1.2 against 3.0.1 compares 3.1 with 3.0 and counts as newer.
	  if(futureNmasVersion.substring(0,3).compareTo(productVer.substring(0,3)) <= 0)
	  {
	    // When the release is equal or older, the version is recorded and the flag stays false.
	    ip.setVariable("FUTURE_NMAS_VERSION", futureNmasVersion);
	  }
	  else
          {
	    ip.setVariable("FUTURE_NMAS_AVAILABLE", "true");
	    ip.setVariable("FUTURE_NMAS_VERSION", futureNmasVersion);
	    if(installerUi.equalsIgnoreCase("SILENT")
	       && !forceInstall.equalsIgnoreCase("true"))
	    {
	      System.exit(0);
	    }
	  }
        }
	//Check NICI version
	Integer nici = (Integer)rm.getRegistryKeyValue("HKEY_LOCAL_MACHINE\\Software\\Novell\\NICI",
						       "Version");

	// In silent mode, a missing NICI value exits whatever FORCE_INSTALL holds.
	if(nici == null)
        {
	  ip.setVariable("NICI_AVAILABLE", "false");
	  if(installerUi.equalsIgnoreCase("SILENT"))
	  {
	    System.exit(0);
	  }
        }
	else if(nici.intValue() >= 8224)
        {
	  // NICI counts as available only for values of 8224 or more.
	  ip.setVariable("NICI_AVAILABLE", "true");
        }
	else
        {
	  ip.setVariable("NICI_AVAILABLE", "false");
	  if(installerUi.equalsIgnoreCase("SILENT"))
	  {
	    System.exit(0);
	  }
        }
	
	break;
      }  
  }

  /**
   * Uninstall performs no check.
   */
  public void uninstall(UninstallerProxy ip) throws InstallException {
  }
  
  public String getInstallStatusMessage()
	{
		return "Client Check";
		
	}


	public String getUninstallStatusMessage()
	{
		return "Client Check Uninstall";
		
	}

}
