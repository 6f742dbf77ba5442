/*
 * Creates the worker executor through ExecutorRecorder.setupRunTime, using the thread pool
 * configuration, the shutdown context and the NORMAL launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

/**
 * Startup step that creates the worker thread pool under "proxykey31".
 */
public class ThreadPoolSetup$createExecutor_168269452 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[1] = Config.ThreadPoolConfig;
        results[0] = new ExecutorRecorder();
        // The shutdown context is stored under its class name, not under a "proxykey" key.
        Object local_shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // Equal to LaunchMode.NORMAL; valueOf throws IllegalArgumentException for a name that is
        // not a constant.
        LaunchMode local_launchMode = LaunchMode.valueOf("NORMAL");
        // Stored under "proxykey31", which SmallRyeContextPropagationProcessor build and
        // ResteasyStandaloneBuildStep boot read later.
        context.putValue("proxykey31", ((ExecutorRecorder)results[0]).setupRunTime((ShutdownContext)local_shutdownContext, (ThreadPoolConfig)results[1], local_launchMode));
    }
}
