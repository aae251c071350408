/*
 * Holds independent helpers with no shared state: greeting printers, two clock-comparison
 * printers, two current-time Date factories and one method that throws on every call.
 */
package com.alteto.app.ui.mbovtw22;

import java.util.Date;

public class CurriculumIraqi {

    public static void drawingput(final String[] args) {
        System.out.println("Hello");
    }

    public static void wetrating(final String[] args) {
        System.out.println("Hello");
    }

    public void datasexual() {
        long s = System.currentTimeMillis();
        // There are three separate clock reads, and equality is tested against a fresh reading, so
        // a tick between reads sends control to the final else.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void afforddomestic() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            // Callers see a RuntimeException whose cause is the checked Exception with message
            // Failed; no path returns normally.
            throw new RuntimeException(e);
        }
    }

    public void nearlysaving() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date youinspire() {
        return new Date();
    }

    public Date followingworks() {
        return new Date();
    }
}
