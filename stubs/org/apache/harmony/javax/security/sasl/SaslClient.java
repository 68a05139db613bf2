/* Stand-in for Apache Harmony's javax.security.sasl as repackaged in asmack (not served by any registry). */
package org.apache.harmony.javax.security.sasl;

/** The client side of one SASL authentication exchange. */
public interface SaslClient {
    String getMechanismName();

    /** The response to the server's challenge. */
    byte[] evaluateChallenge(byte[] challenge);

    boolean isComplete();
}
