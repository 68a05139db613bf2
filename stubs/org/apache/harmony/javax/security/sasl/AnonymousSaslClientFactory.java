/* Stand-in for the SASL client factory of asmack (obfuscated in the app as de.a.a.b; not served by any registry). */
package org.apache.harmony.javax.security.sasl;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

import java.nio.charset.Charset;
import java.util.Map;

/** Makes clients for the ANONYMOUS mechanism (RFC 4505): the response is the trace text. */
public class AnonymousSaslClientFactory {
    private static final String ANONYMOUS = "ANONYMOUS";

    public String[] getMechanismNames(Map<String, ?> props) {
        return new String[] {ANONYMOUS};
    }

    /** A client for the first of the mechanisms if it is ANONYMOUS, else null. */
    public SaslClient createSaslClient(String[] mechanisms, final String authorizationId, String protocol,
            String serverName, Map<String, ?> props, CallbackHandler cbh) {
        if (mechanisms.length == 0 || !ANONYMOUS.equals(mechanisms[0])) {
            return null;
        }
        return new SaslClient() {
            private boolean complete;

            @Override
            public String getMechanismName() {
                return ANONYMOUS;
            }

            @Override
            public byte[] evaluateChallenge(byte[] challenge) {
                complete = true;
                return (authorizationId != null ? authorizationId : "").getBytes(Charset.forName("UTF-8"));
            }

            @Override
            public boolean isComplete() {
                return complete;
            }
        };
    }
}
