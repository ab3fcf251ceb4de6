/*
 * Checks the licence gate kept in the Preferences system node of this package. check answers
 * NEED_INSTALL, OK or NG from the install record, the trial length and any key. A repeated install
 * keeps the first record, regist stores only a key signed by the vendor, and unregist drops the
 * key but keeps the ID.
 */
package net.dallefen.textoverflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

import net.dallefen.auth.AuthenticationImpl;
import net.dallefen.auth.AuthenticationImpl.Auth;

class LicenceTest
{

    /**
     * This is the same node that TestSupport.install clears, so each test builds its own install
     * record.
     */
    private final Preferences prefs = Preferences.systemNodeForPackage(App.class);
    private final AuthenticationImpl auth = new AuthenticationImpl(LaunchChecker.class);

    @Test
    void gateAnswersByInstallRecordAndTrial() throws Exception
    {
        prefs.clear();
        assertEquals(Auth.NEED_INSTALL, auth.check(30, App.LATEST_INDESIGN_VERSION));
        TestSupport.install();
        assertEquals(Auth.OK, auth.check(30, App.LATEST_INDESIGN_VERSION));
        // An install date 31 days back is past the 30-day trial passed to check, so the answer
        // turns to NG.
        prefs.putLong("installDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));
        assertEquals(Auth.NG, auth.check(30, App.LATEST_INDESIGN_VERSION));
    }

    @Test
    void secondInstallKeepsFirstRecord() throws Exception
    {
        TestSupport.install();
        String id = auth.getId();
        long date = prefs.getLong("installDate", 0);
        // A second install, even through another class of the same package, returns false and
        // leaves the ID and date as they were.
        assertFalse(new AuthenticationImpl(App.class).install("to-"));
        assertEquals(id, auth.getId());
        assertEquals(date, prefs.getLong("installDate", 0));
    }

    @Test
    void keyNotSignedByVendorIsRefused() throws Exception
    {
        TestSupport.install();
        // Date 0 puts the trial far in the past, so only an accepted key could make check return
        // OK.
        prefs.putLong("installDate", 0);
        // A well-formed signature of the ID and version, made with a key that is not the vendor's.
        Signature signature = Signature.getInstance("Ed25519");
        signature.initSign(KeyPairGenerator.getInstance("Ed25519").generateKeyPair().getPrivate());
        signature.update((auth.getId() + "\n" + App.LATEST_INDESIGN_VERSION).getBytes("UTF-8"));
        String key = Base64.getEncoder().encodeToString(signature.sign());
        assertFalse(auth.regist(key, App.LATEST_INDESIGN_VERSION));
        // Text that is not a signature at all is refused too, and neither attempt stores a key.
        assertFalse(auth.regist("not a key", App.LATEST_INDESIGN_VERSION));
        assertNull(prefs.get("key", null));
        assertEquals(Auth.NG, auth.check(30, App.LATEST_INDESIGN_VERSION));
    }

    @Test
    void unregistRemovesKeyButKeepsInstallRecord() throws Exception
    {
        TestSupport.install();
        String id = auth.getId();
        prefs.put("key", "stored key");
        auth.unregist();
        assertNull(prefs.get("key", null));
        assertEquals(id, auth.getId());
    }
}
