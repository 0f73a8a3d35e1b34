// Stand-in for the installer's custom code API, which only the installer itself ships.
package com.zerog.ia.api.pub;

public class UninstallerProxy {
}
