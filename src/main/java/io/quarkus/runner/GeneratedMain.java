package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Entry point of the jar: Quarkus loads ApplicationImpl and runs it until the process is stopped.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
