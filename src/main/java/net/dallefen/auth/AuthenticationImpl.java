/*
 * Keeps a license record in the system Preferences node for a package. install writes an install
 * time and a random registration ID, regist stores a key only after isValid accepts it, and check
 * combines the two into an Auth result. isValid treats the key as an Ed25519 signature over the ID
 * and the version joined by a newline, and checks it with the embedded public key. install must
 * run first, because isValid and check both need the stored ID. Each write is followed by flush,
 * so the change reaches the backing store before the method returns.
 */
package net.dallefen.auth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * ライセンス認証：インストール記録、試用期間、認証キー
 *
 * 記録はクラスのパッケージのシステム設定（Preferences）に置く。認証キーは、登録IDとバージョンに対する販売元の署名で、
 * 埋め込んだ公開鍵で検証する（秘密鍵は販売元だけが持つ）。
 */
public class AuthenticationImpl
{

    /**
     * 認証結果
     */
    public enum Auth
    {
        /**
         * check returns NEED_INSTALL when either the ID or the install time is missing.
         */
        OK, NG, NEED_INSTALL
    }

    private static final String INSTALL_DATE = "installDate";
    private static final String ID = "id";
    private static final String KEY = "key";
    /**
     * 販売元の公開鍵（Ed25519, X.509）
     */
    private static final String PUBLIC_KEY = "MCowBQYDK2VwAyEAiTh3hfY5gkTvp8KX/6pq8gXV+F3IA9D2Bc69+ZuNxfU=";

    /**
     * This is the system node for the package of the class given to the constructor, so every user
     * of the machine shares one record, and writes to it can fail without sufficient rights.
     */
    private final Preferences prefs;

    public AuthenticationImpl(Class<?> c)
    {
        prefs = Preferences.systemNodeForPackage(c);
    }

    /**
     * インストール日と登録IDを記録する
     *
     * @param idPrefix 登録IDの頭に付ける文字列
     * @return 新しくインストールしたとき true、既にインストール済みのとき false
     */
    public boolean install(String idPrefix) throws BackingStoreException
    {
        // An existing ID means the product is already installed. Returning early keeps the first
        // install date and ID, so running install again does not restart the trial.
        if (getId() != null)
        {
            return false;
        }
        prefs.putLong(INSTALL_DATE, System.currentTimeMillis());
        // The ID is the prefix followed by 16 upper-case hex digits of a random long, zero-padded;
        // for example, a nextLong of -1 gives the prefix plus FFFFFFFFFFFFFFFF.
        prefs.put(ID, idPrefix + String.format("%016X", new SecureRandom().nextLong()));
        prefs.flush();
        return true;
    }

    /**
     * @param trialDays 試用日数
     * @param version 認証キーの対象バージョン
     * @return 有効な認証キーがあるか試用期間内なら OK、インストールされていなければ NEED_INSTALL、それ以外は NG
     */
    public Auth check(int trialDays, String version)
    {
        // A result of -1 means the install date was never written.
        long installDate = prefs.getLong(INSTALL_DATE, -1);
        if (getId() == null || installDate < 0)
        {
            return Auth.NEED_INSTALL;
        }
        // A valid key is checked before the trial window, so a registered install stays OK after
        // the trial ends.
        if (isValid(prefs.get(KEY, null), version))
        {
            return Auth.OK;
        }
        // With trialDays 30, elapsed may run from 0 to 2,592,000,000 ms inclusive. A negative
        // elapsed, where the clock is set before the install date, falls through to NG.
        long elapsed = System.currentTimeMillis() - installDate;
        if (0 <= elapsed && elapsed <= TimeUnit.DAYS.toMillis(trialDays))
        {
            return Auth.OK;
        }
        return Auth.NG;
    }

    /**
     * @return 登録ID（インストールされていなければ null）
     */
    public String getId()
    {
        return prefs.get(ID, null);
    }

    /**
     * 認証キーが正しければ記録する
     *
     * @return 正しい認証キーのとき true
     */
    public boolean regist(String key, String version) throws BackingStoreException
    {
        if (!isValid(key, version))
        {
            return false;
        }
        // The key is stored trimmed, which is the same text isValid verifies on each later check.
        prefs.put(KEY, key.trim());
        prefs.flush();
        return true;
    }

    /**
     * 認証キーを削除する（インストール記録は残す）
     */
    public void unregist() throws BackingStoreException
    {
        // The ID and install date stay, so check falls back to the trial-window rule.
        prefs.remove(KEY);
        prefs.flush();
    }

    /**
     * 認証キーが、登録IDとバージョンに対する販売元の署名か
     */
    private boolean isValid(String key, String version)
    {
        String id = getId();
        // With no key, or before install, there is nothing to verify against.
        if (key == null || id == null)
        {
            return false;
        }
        try
        {
            PublicKey publicKey = KeyFactory.getInstance("Ed25519")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
            Signature signature = Signature.getInstance("Ed25519");
            signature.initVerify(publicKey);
            // The signed message is the UTF-8 bytes of ID, newline and version, so a key issued
            // for one version fails for any other.
            signature.update((id + "\n" + version).getBytes(StandardCharsets.UTF_8));
            // The MIME decoder skips line breaks and other non-base64 characters in a pasted key.
            // Malformed base64 throws IllegalArgumentException, which is caught below.
            return signature.verify(Base64.getMimeDecoder().decode(key.trim()));
        }
        catch (GeneralSecurityException | IllegalArgumentException ex)
        {
            // Any key or signature failure counts as an invalid key instead of reaching the
            // caller.
            return false;
        }
    }
}
