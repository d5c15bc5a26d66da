/*
 * Stand-in for the MSA OAID SDK's IdSupplier (miit_mdid AAR, handed out by the MSA alliance, not on Maven Central;
 * its work is done in a native .so library): the device ids MdidSdkHelper answers with.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
