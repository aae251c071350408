/*
 * Packs a private key and its certificates into a password-protected PKCS#12 PFX. Each certificate
 * goes into a safe bag with a friendly name. The certificate bag that belongs to the key and the
 * key bag both get a local key ID, computed as the subject key identifier of publicKey, and this
 * ID ties the key to its certificate. The certificate bags are encrypted together with 40-bit RC2
 * PBE, the key bag is shrouded with triple-DES PBE, and the whole PFX is sealed with a MAC, all
 * under the same password.
 */
package com.networkbench.agent.impl.util.keystore;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.pkcs.PKCS12PfxPdu;
import org.bouncycastle.pkcs.PKCS12PfxPduBuilder;
import org.bouncycastle.pkcs.PKCS12SafeBag;
import org.bouncycastle.pkcs.PKCS12SafeBagBuilder;
import org.bouncycastle.pkcs.PKCSException;
import org.bouncycastle.pkcs.bc.BcPKCS12MacCalculatorBuilder;
import org.bouncycastle.pkcs.bc.BcPKCS12PBEOutputEncryptorBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS12SafeBagBuilder;
import app.text2.StringHelper;

public class Pkcs12Exporter {


    /**
     * Needs at least three certificates: indexes 0, 1 and 2 are read and any further ones are
     * ignored, so a shorter array throws ArrayIndexOutOfBoundsException. Only index 0 is linked to
     * the key.
     */
    public PKCS12PfxPdu exportPfx(PrivateKey privateKey, PublicKey publicKey, X509Certificate[] certificateChain, String password) throws NoSuchAlgorithmException, IOException, PKCSException {
        JcaX509ExtensionUtils jcaX509ExtensionUtils = new JcaX509ExtensionUtils();
        PKCS12SafeBagBuilder rootCertBagBuilder = new JcaPKCS12SafeBagBuilder(certificateChain[2]);
        rootCertBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(StringHelper.combine("", "")));

        PKCS12SafeBagBuilder eeBagBuilder = new JcaPKCS12SafeBagBuilder(certificateChain[1]);
        eeBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(StringHelper.combine("", "")));

        PKCS12SafeBagBuilder caBagBuilder = new JcaPKCS12SafeBagBuilder(certificateChain[0]);
        caBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(StringHelper.combine("", "")));
        // This local key ID must equal the one on the key bag below, since both are derived from
        // the same publicKey.
        caBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, jcaX509ExtensionUtils.createSubjectKeyIdentifier(publicKey));

        // A null password throws NullPointerException here.
        char[] passwd = password.toCharArray();

        PKCS12SafeBagBuilder keyBagBuilder = new JcaPKCS12SafeBagBuilder(privateKey, new BcPKCS12PBEOutputEncryptorBuilder(PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC, new CBCBlockCipher(new DESedeEngine())).build(passwd));
        keyBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(StringHelper.combine("", "")));
        keyBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, jcaX509ExtensionUtils.createSubjectKeyIdentifier(publicKey));

        PKCS12PfxPduBuilder pfxPduBuilder = new PKCS12PfxPduBuilder();
        // The bags are ordered as the chain is, index 0, then 1, then 2.
        PKCS12SafeBag[] certificateBags = {caBagBuilder.build(), eeBagBuilder.build(), rootCertBagBuilder.build()};
        pfxPduBuilder.addEncryptedData(new BcPKCS12PBEOutputEncryptorBuilder(PKCSObjectIdentifiers.pbeWithSHAAnd40BitRC2_CBC, new CBCBlockCipher(new RC2Engine())).build(passwd), certificateBags);
        // The key bag is already encrypted, so it goes in as plain data next to the RC2-encrypted
        // certificate bags.
        pfxPduBuilder.addData(keyBagBuilder.build());


        // The MAC covers the assembled contents and is keyed by the password, so a reader must use
        // the same password to verify it.
        PKCS12PfxPdu pfx = pfxPduBuilder.build(new BcPKCS12MacCalculatorBuilder(), passwd);
        return pfx;
    }

    /**
     * Uses the same layout as the chain version but with a single certificate, which is the one
     * linked to the key.
     */
    public PKCS12PfxPdu exportPfx(PrivateKey privateKey, PublicKey publicKey, X509Certificate certificate, String password) throws NoSuchAlgorithmException, IOException, PKCSException {
        JcaX509ExtensionUtils jcaX509ExtensionUtils = new JcaX509ExtensionUtils();

        //给证书设置标签
        PKCS12SafeBagBuilder eeBagBuilder = new JcaPKCS12SafeBagBuilder(certificate);
        eeBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(StringHelper.combine("", "")));
        eeBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, jcaX509ExtensionUtils.createSubjectKeyIdentifier(publicKey));

        //设置私钥密码
        char[] passwd = password.toCharArray();

        //为私钥设置密码和标签
        PKCS12SafeBagBuilder keyBagBuilder = new JcaPKCS12SafeBagBuilder(privateKey, new BcPKCS12PBEOutputEncryptorBuilder(PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC, new CBCBlockCipher(new DESedeEngine())).build(passwd));
        keyBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(StringHelper.combine("", "")));
        keyBagBuilder.addBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, jcaX509ExtensionUtils.createSubjectKeyIdentifier(publicKey));

        PKCS12PfxPduBuilder pfxPduBuilder = new PKCS12PfxPduBuilder();
        // Holds only the one certificate bag, which carries the same local key ID as the key bag.
        PKCS12SafeBag[] certificateBags = {eeBagBuilder.build()};
        pfxPduBuilder.addEncryptedData(new BcPKCS12PBEOutputEncryptorBuilder(PKCSObjectIdentifiers.pbeWithSHAAnd40BitRC2_CBC, new CBCBlockCipher(new RC2Engine())).build(passwd), certificateBags);
        pfxPduBuilder.addData(keyBagBuilder.build());

        PKCS12PfxPdu pfx = pfxPduBuilder.build(new BcPKCS12MacCalculatorBuilder(), passwd);

        return pfx;
    }
}
