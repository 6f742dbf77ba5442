/*
 * Reads the I/O thread detector stored under "proxykey2" and passes it, as a one-element list, to
 * BlockingOperationRecorder.control.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

/**
 * Static-init step that hands the I/O thread detector ("proxykey2") to the blocking control.
 */
public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // List.of throws NullPointerException if the value is null. ApplicationImpl runs the step
        // that stores it just before this one.
        results[1] = List.of(context.getValue("proxykey2"));
        results[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder)results[0]).control((List)results[1]);
    }
}
