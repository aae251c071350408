/*
 * Builds an in-memory KeyStore, of the type and provider named by StringHelper strings, that holds
 * one private key entry with its certificate chain.
 */
package com.networkbench.agent.impl.util.keystore;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import app.text2.StringHelper;

public class KeyStoreCreator {
    public KeyStore createKeyStore(PrivateKey privKey, X509Certificate[] certChain,
                                   char[] password) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException {
        String instanceType = StringHelper.combine("", "");
        KeyStore ks = KeyStore.getInstance(instanceType,
                StringHelper.combine("", ""));
        // Loading from a null stream initialises an empty store; setKeyEntry fails on a store that
        // was never loaded.
        ks.load(null, password);

        // constant alias
        ks.setKeyEntry(StringHelper.combine("", ""),
                privKey, password, certChain);

        return ks;
    }

    public KeyStore createKeyStore(PrivateKey privKey, X509Certificate cert,
                                   char[] password) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException {
        // Wraps the single certificate as a one-element chain.
        return createKeyStore(privKey, new X509Certificate[]{cert}, password);
    }
}
