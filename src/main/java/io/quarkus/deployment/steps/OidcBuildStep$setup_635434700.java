/*
 * Calls OidcRecorder.setup with the OIDC and TLS configuration from Config and the Vert.x supplier
 * taken from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

/**
 * Startup step that publishes the OIDC tenant configuration supplier under "proxykey41".
 */
public class OidcBuildStep$setup_635434700 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[1] = Config.OidcConfig;
        results[2] = Config.TlsConfig;
        results[0] = new OidcRecorder();
        // "proxykey24" is stored by VertxCoreProcessor build, which ApplicationImpl runs earlier
        // in the same list. The cast to Supplier is unchecked.
        Object local_vertx = context.getValue("proxykey24");
        // The result is kept under "proxykey41" for later steps.
        context.putValue("proxykey41", ((OidcRecorder)results[0]).setup((OidcConfig)results[1], (Supplier)local_vertx, (TlsConfig)results[2]));
    }
}
