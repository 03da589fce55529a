// Stand-in for the ICBC pay SDK (not served by any registry).
package com.icbc.paysdk.model;

public class PayReq {

    public void setInterfaceName(String interfaceName) {
    }

    public void setInterfaceVersion(String interfaceVersion) {
    }

    public void setTranData(String tranData) {
    }

    public void setMerSignMsg(String merSignMsg) {
    }

    public void setMerCert(String merCert) {
    }
}
