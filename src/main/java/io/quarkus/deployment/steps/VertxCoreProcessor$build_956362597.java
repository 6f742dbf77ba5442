/*
 * Configures Vert.x through VertxCoreRecorder.configureVertx and stores its result. The same
 * recorder instance then supplies the main and boss event loop suppliers, each stored under its
 * own key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Startup step that publishes the Vert.x supplier ("proxykey24") and its event loops (main "proxykey27", boss "proxykey28").
 */
public class VertxCoreProcessor$build_956362597 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // Vert.x configuration from Config, read after Config.readConfig.
        results[1] = Config.VertxConfiguration;
        // An empty mutable list passed as the last argument of configureVertx.
        results[2] = new ArrayList();
        results[0] = new VertxCoreRecorder();
        // Resolves to LaunchMode.NORMAL.
        LaunchMode local_launchMode = LaunchMode.valueOf("NORMAL");
        Object local_shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // The Oidc setup step and ResteasyStandaloneBuildStep boot read this value later under
        // "proxykey24".
        context.putValue("proxykey24", ((VertxCoreRecorder)results[0]).configureVertx((VertxConfiguration)results[1], local_launchMode, (ShutdownContext)local_shutdownContext, (List)results[2]));
        // Both suppliers are requested only after configureVertx has been called on the same
        // recorder.
        context.putValue("proxykey27", ((VertxCoreRecorder)results[0]).mainSupplier());
        context.putValue("proxykey28", ((VertxCoreRecorder)results[0]).bossSupplier());
    }
}
