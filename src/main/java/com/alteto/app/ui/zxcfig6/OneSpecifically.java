/*
 * A fieldless class with three methods that return a new Date for the current time and one that
 * compares clock readings and prints.
 */
package com.alteto.app.ui.zxcfig6;

import java.util.Date;

public class OneSpecifically {

    public void basketballpeople() {
        // The later tests read the clock anew rather than reusing this value.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public Date starie() {
        return new Date();
    }

    public Date leadinginternet() {
        return new Date();
    }

    public Date identificationpiano() {
        return new Date();
    }

}
