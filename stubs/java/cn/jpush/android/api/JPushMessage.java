// Stand-in for the JPush SDK (not served): the result of setting or checking the push tags, alias
// or mobile number, with the sequence number of the request it answers.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {

    public int sequence;
    public int errorCode;
    public String alias;
    public Set<String> tags;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias + ", tags=" + tags + "}";
    }
}
