/*
 * Configures context propagation on the worker executor and stores the resulting managed executor
 * supplier under "proxykey43".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

/**
 * Startup step that publishes the managed executor supplier on the worker pool under "proxykey43".
 */
public class SmallRyeContextPropagationProcessor$build1986214403 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        final Object[] results = new Object[1];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new SmallRyeContextPropagationRecorder();
        // Stored by ThreadPoolSetup createExecutor, which ApplicationImpl runs earlier. It is cast
        // to ExecutorService, so a value of another type fails here.
        Object local_executor = context.getValue("proxykey31");
        ((SmallRyeContextPropagationRecorder)results[0]).configureRuntime((ExecutorService)local_executor);
        // Called after configureRuntime, on the same recorder and the same executor.
        context.putValue("proxykey43", ((SmallRyeContextPropagationRecorder)results[0]).initializeManagedExecutor((ExecutorService)local_executor));
    }
}
