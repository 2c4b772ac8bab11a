/*
 * Declares the permission name string used for connecting to the JSSDK service.
 */
package jp.co.velralio.advop.simpleprinter;

public final class Manifest {
  public static final class permission {
    /**
     * JSSDKサービス接続用パーミッション
     */
    public static final String SERVICE="jp.co.velralio.advop.programinfoservice.SERVICE";
  }
}
