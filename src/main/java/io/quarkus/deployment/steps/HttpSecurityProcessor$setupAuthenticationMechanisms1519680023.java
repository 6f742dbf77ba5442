/*
 * Uses one HttpSecurityRecorder to produce two handlers and stores them under separate keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup step that builds the authentication ("proxykey51") and permission check ("proxykey53") filters.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1519680023 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        final Object[] results = new Object[1];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new HttpSecurityRecorder();
        // The proactive flag is read from the build time configuration and passed as a plain
        // boolean, so the handler receives the value it has at this moment.
        boolean local_proactive = Config.HttpBuildTimeConfig.auth.proactive;
        context.putValue("proxykey51", ((HttpSecurityRecorder)results[0]).authenticationMechanismHandler(local_proactive));
        // Built after the authentication handler on the same recorder instance.
        context.putValue("proxykey53", ((HttpSecurityRecorder)results[0]).permissionCheckHandler());
    }
}
