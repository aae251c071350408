/*
 * Holds one method that runs an empty loop ten times and returns.
 */
package com.alteto.app.ui.zxcfig6;

public class GraduallyReally {

    public void virusspecies() {
        for(int i=0;i<10;i++){}
    }

}
