/*
 * Stores the I/O thread detector that VertxCoreRecorder.detector returns.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Static-init step that publishes the Vert.x I/O thread detector under "proxykey2".
 */
public class VertxCoreProcessor$ioThreadDetector_1463825589 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        final Object[] results = new Object[1];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new VertxCoreRecorder();
        // The next static-init step, BlockingOperationControlBuildStep, reads this value.
        context.putValue("proxykey2", ((VertxCoreRecorder)results[0]).detector());
    }
}
