/* Stand-in for Apache Harmony's javax.security.auth.callback as repackaged in asmack (not served by any registry). */
package org.apache.harmony.javax.security.auth.callback;

/** Supplies credentials to a SASL client; the ANONYMOUS mechanism asks it for none. */
public interface CallbackHandler {
}
