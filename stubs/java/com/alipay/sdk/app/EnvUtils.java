/*
 * Stand-in for Alipay's EnvUtils (com.alipay.sdk:alipaysdk-android, whose payment needs the Alipay app or Alipay's
 * servers; see PayTask): the stand-in PayTask answers the same in either environment, so setEnv changes nothing.
 */
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    public static void setEnv(EnvEnum env) {
    }
}
