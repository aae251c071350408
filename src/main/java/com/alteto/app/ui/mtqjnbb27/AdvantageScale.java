/*
 * Stateless helper class with no calls among its members. Three methods throw an unchecked
 * exception on every call. The others print Hello, loop ten times doing nothing, return the
 * current time as a Date, or report how successive clock readings compare.
 */
package com.alteto.app.ui.mtqjnbb27;

import java.util.Date;

public class AdvantageScale {

    public static void modelspending(final String[] args) {
        System.out.println("Hello");
    }

    public static void rockpart(final String[] args) {
        System.out.println("Hello");
    }

    public Date eventuallygrain() {
        return new Date();
    }

    public void headquartersworker() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            // No path returns normally; the RuntimeException carries the Failed Exception as its
            // cause.
            throw new RuntimeException(e);
        }
    }

    public void dataobjective() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void suffercapable() {
        for(int i = 0;i < 10; i++) {}
    }

    public Date hypothesisaddress() {
        return new Date();
    }

    public void easealong() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void canceralive() {
        long s = System.currentTimeMillis();
        // Only a backward wall-clock adjustment between reads reaches the first branch.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }
}
