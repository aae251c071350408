/*
 * Stateless helpers: three static greeting printers, an empty counting loop, a clock-comparison
 * printer and a method that always throws. None depends on another.
 */
package com.alteto.app.ui.mbovtw22;

public class PartAdopt {

    public static void fireshall(final String[] args) {
        System.out.println("Hello");
    }

    public static void racejoke(final String[] args) {
        System.out.println("Hello");
    }

    public static void datadependent(final String[] args) {
        System.out.println("Hello");
    }

    public void mooneconomist() {
        for(int i = 0;i < 10; i++) {}
    }

    public void clocknever() {
        long s = System.currentTimeMillis();
        // The second test reads the clock again rather than reusing this reading. With s = 500 and
        // reads of 500 then 501, the final message prints.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void intensityskill() {
        try {
            // Never returns normally; the wrapper keeps this Exception as its cause.
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}
