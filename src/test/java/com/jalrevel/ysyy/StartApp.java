package com.jalrevel.ysyy;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point: runs the Robolectric starter AppStarter.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStarter.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
