/*
 * Wraps a Bouncy Castle EC private key so that its PKCS#8 encoding also carries the matching
 * public key. The constructor takes the public point bits from an EcPublicKeyImpl encoding and
 * keeps them. getEncoded then builds the PrivateKeyInfo itself, putting those bits into the
 * ECPrivateKey structure and naming the curve with EcPublicKeyImpl.ecPublicKeyOid.
 */
package com.networkbench.agent.impl.util.keystore;

import java.io.IOException;
import java.security.spec.ECParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.sec.ECPrivateKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jcajce.provider.config.ProviderConfiguration;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import app.text2.StringHelper;

public class EcPrivateKeyWithPublicKey extends BCECPrivateKey {
    /**
     * Holds only the public key bits. The field is transient, so Java serialization does not write
     * it; when it is null, getEncoded emits the private key without a public key.
     */
    private transient DERBitString publicKeyData = null;
    private boolean compressed;

    public EcPrivateKeyWithPublicKey(BCECPrivateKey privateKey, BCECPublicKey publicKey) {
        super(privateKey.getAlgorithm(), privateKey);

        // The public key is re-wrapped in a fresh EcPublicKeyImpl, whose point format defaults to
        // uncompressed, so the stored bits hold the uncompressed point.
        this.publicKeyData = extractPublicKeyData(new EcPublicKeyImpl(publicKey.getAlgorithm(), publicKey));

        //默认没有压缩
        this.compressed = false;
    }

    /**
     * Parses the SubjectPublicKeyInfo back out of the encoding and keeps only its bit string; a
     * parse failure yields null, which getEncoded treats as having no public key.
     */
    private DERBitString extractPublicKeyData(EcPublicKeyImpl publicKey) {
        try {
            SubjectPublicKeyInfo info =
                    SubjectPublicKeyInfo.getInstance(ASN1Primitive.fromByteArray(publicKey.getEncoded()));
            return DERBitString.convert(info.getPublicKeyData());
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public byte[] getEncoded() {
        ECParameterSpec ecParameterSpec = this.getParams();
        ProviderConfiguration config = BouncyCastleProvider.CONFIGURATION;
        ASN1ObjectIdentifier algOid = EcPublicKeyImpl.ecPublicKeyOid;

        int orderBitLength;
        // Without explicit curve parameters no order is passed, so ECUtil has to rely on the
        // provider configuration instead.
        if (ecParameterSpec == null) {
            orderBitLength = ECUtil.getOrderBitLength(config, null, this.getS());
        } else {
            orderBitLength = ECUtil.getOrderBitLength(config, ecParameterSpec.getOrder(), this.getS());
        }
        ECPrivateKey ecPrivateKey;
        if (this.publicKeyData != null) {
            ecPrivateKey = new ECPrivateKey(orderBitLength, this.getS(), this.publicKeyData, algOid);
        } else {
            ecPrivateKey = new ECPrivateKey(orderBitLength, this.getS(), algOid);
        }

        try {
            PrivateKeyInfo pki = new PrivateKeyInfo(
                    new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, algOid), ecPrivateKey);

            return pki.getEncoded(StringHelper.combine("", ""));
        } catch (IOException e) {
            return null;
        }
    }

    public void setPointFormat(String style) {
        this.compressed = !StringHelper.combine("", "").equalsIgnoreCase(style);
    }
}
