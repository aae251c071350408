/*
 * Holds one X.509 certificate, parsed when the singleton is built, and uses it for validity and
 * signature checks. parseCertificate strips two marker strings from the text, Base64-decodes the
 * rest in toInputStream, and builds the certificate with a CertificateFactory. Any parse failure
 * is logged and yields null, so the stored certificate may be null. In that case
 * isStoredCertificateValid and verifySignedByStored return false rather than throwing. Public keys
 * are re-read through KeyPairUtils into Bouncy Castle EC key objects before they are passed to the
 * ECDSA helpers.
 */
package com.networkbench.agent.impl.crypto;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.Base64Util;
import com.networkbench.agent.impl.util.StringUtils;
import com.networkbench.agent.impl.util.ecc.EcdsaSigner;
import com.networkbench.agent.impl.util.keystore.EcdsaVerifier;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

import app.text2.StringHelper;

public class CertificateVerifier {
    private static final String defaultCertText = StringHelper.combine(
            "",
            ""
    );

    private static AgentLogger LOG = LoggerFactory.getLogger();

    private X509Certificate certificate;

    /**
     * Declared after LOG because static fields initialise in textual order, and a failed parse in
     * the constructor logs through LOG.
     */
    private static CertificateVerifier INSTANCE = new CertificateVerifier();

    private CertificateVerifier() {
        certificate = parseCertificate(StringHelper.combine(
                "",
                ""
        ));
    }

    public static CertificateVerifier getInstance() {
        return INSTANCE;
    }

    private InputStream toInputStream(String certStr) {
        // Text that StringUtils.isEmpty accepts is rejected with IllegalArgumentException;
        // parseCertificate catches this as a Throwable and returns null.
        if (StringUtils.isEmpty(certStr)) {
            throw new IllegalArgumentException(StringHelper.combine(
                    "",
                    ""
            ));
        }

        // Removes both marker strings so that only the Base64 body is passed to the decoder.
        String cert = certStr.replace(StringHelper.combine(
                "",
                ""
        ), "")
                .replace(StringHelper.combine(
                        "",
                        ""
                ), "");
        byte[] decoded = android.util.Base64.decode(cert, android.util.Base64.DEFAULT);

        return new ByteArrayInputStream(decoded);
    }

    public boolean isStoredCertificateValid() {
        if (certificate != null) {
            return isWithinValidity(certificate);
        }

        return false;
    }

    /**
     * Returns false both when the text cannot be parsed and when the current date falls outside
     * the validity period, so callers cannot tell the two cases apart.
     */
    public boolean isCertificateValid(String certificate) {
        X509Certificate cert = parseCertificate(certificate);
        return isWithinValidity(cert);
    }

    /**
     * Checks whether the current date lies within the certificate's validity period.
     */
    public boolean isWithinValidity(X509Certificate cert) {
        if (cert == null) {
            return false;
        }
        try {
            cert.checkValidity();
            return true;
        } catch (CertificateExpiredException e) {
            return false;
        } catch (CertificateNotYetValidException e) {
            return false;
        }
    }

    public boolean verifySignedByStored(X509Certificate signed) {
        if (certificate == null || signed == null) {
            return false;
        }
        // The stored certificate's encoded key is re-parsed so it can be cast to the Bouncy Castle
        // EC key type that EcdsaVerifier takes; the cast expects the stored certificate to carry
        // an EC key.
        BCECPublicKey publicKey = (BCECPublicKey) KeyPairUtils.parsePublicKey(certificate.getPublicKey().getEncoded());

        return EcdsaVerifier.verify(publicKey, signed);
    }

    public String encryptWithCertificate(X509Certificate x509Certificate, String message) {
        try {
            LOG.info(StringHelper.combine("",
                    ""));
            // Passes the certificate's re-parsed public key and the message's default-charset
            // bytes to EcdsaSigner.sign and hex-encodes what it returns.
            BCECPublicKey publicKey = (BCECPublicKey) KeyPairUtils.parsePublicKey(x509Certificate.getPublicKey().getEncoded());

            byte[] signature = EcdsaSigner.sign(publicKey, message.getBytes());

            return ByteUtils.toHexString(signature);

        } catch (Throwable e) {
            LOG.error(StringHelper.combine("",
                    ""), e);
            // Failures return an empty string, not null, so callers must test for emptiness.
            return "";
        }
    }

    public X509Certificate parseCertificate(String certText) {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance(StringHelper.combine("",
                    ""));

            InputStream certIn = toInputStream(certText);

            X509Certificate certificate = (X509Certificate) certFactory.generateCertificate(certIn);
            certIn.close();

            return certificate;
        } catch (CertificateException e) {
            LOG.error(StringHelper.combine("",
                    ""), e);
        } catch (Throwable e) {
            LOG.error(StringHelper.combine("",
                    ""), e);
        }
        return null;
    }
}
