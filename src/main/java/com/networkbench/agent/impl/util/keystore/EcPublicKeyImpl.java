/*
 * Encodes an EC public key as a SubjectPublicKeyInfo whose algorithm parameter is always the fixed
 * ecPublicKeyOid rather than the key's own parameters. The point is written compressed or
 * uncompressed according to a flag that setPointFormat sets.
 */
package com.networkbench.agent.impl.util.keystore;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jcajce.provider.asymmetric.util.KeyUtil;
import app.text2.StringHelper;

public class EcPublicKeyImpl extends BCECPublicKey {
    public static final ASN1ObjectIdentifier ecPublicKeyOid = new ASN1ObjectIdentifier(StringHelper.combine("", ""));
    private boolean compressed = false;

    public EcPublicKeyImpl(BCECPublicKey key) {
        super(key.getAlgorithm(), key);
    }

    public EcPublicKeyImpl(String algorithm, BCECPublicKey key) {
        super(algorithm, key);
    }

    @Override
    public byte[] getEncoded() {
        // X9ECPoint wraps Q in an octet string; only its raw octets go into the bit string of the
        // SubjectPublicKeyInfo.
        ASN1OctetString p = ASN1OctetString.getInstance(new X9ECPoint(getQ(), compressed).toASN1Primitive());
        return KeyUtil.getEncodedSubjectPublicKeyInfo(new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, ecPublicKeyOid), p.getOctets()));
    }

    /**
     * Any style that does not equal the StringHelper string, ignoring case, turns compression on,
     * and this includes null.
     */
    public void setPointFormat(String style) {
        this.compressed = !StringHelper.combine("", "").equalsIgnoreCase(style);
    }
}
