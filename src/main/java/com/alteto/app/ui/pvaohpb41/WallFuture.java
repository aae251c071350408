/*
 * Plain class whose one method loops ten times and changes nothing.
 */
package com.alteto.app.ui.pvaohpb41;

public class WallFuture {



    public void quietinstead() {
        for (int i = 0; i < 10; i++) {
        }
    }


}
