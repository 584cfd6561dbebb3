// Stand-in for the MSA OAID SDK (the device identifier service is not available here): OAID is not supported.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
