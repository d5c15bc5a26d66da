/*
 * Stand-in for the MSA OAID SDK's IIdentifierListener (miit_mdid AAR, not on Maven Central; native .so library).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
