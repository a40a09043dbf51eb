/*
 * Holds int IDs for two XML resources, entries 0 and 1 of type 0x12.
 */
package com.normeno.app.saas.pharmacist;

public final class R$xml {
  public static final int file_provider_path = 0x7f120000;
  public static final int network_security_config = 0x7f120001;

  private R$xml() {}
}
