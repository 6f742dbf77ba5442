/*
 * Builds a QuarkusResteasyDeployment and passes it to ResteasyStandaloneRecorder.staticInit with
 * the root path "/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

/**
 * Static-init step that starts the RESTEasy deployment on "/": no resources, the security exception mappers.
 */
public class ResteasyStandaloneBuildStep$staticInit_210558872 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[1] = new QuarkusResteasyDeployment();
        QuarkusResteasyDeployment local_deployment = (QuarkusResteasyDeployment)results[1];
        // Given by class name, so RESTEasy itself instantiates QuarkusInjectorFactory. The
        // ResteasyCommonProcessor step, which runs earlier, has already passed the bean container
        // to the injector factory recorder.
        local_deployment.setInjectorFactoryClass(QuarkusInjectorFactory.class.getName());
        // Built-in providers are not registered automatically, so the deployment gets only the
        // provider classes added below.
        local_deployment.setRegisterBuiltin(false);
        // Class names as strings, which the deployment resolves when it starts. Missing a name
        // here means that exception type has no mapper.
        local_deployment.getProviderClasses().addAll(List.of("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper",
                "io.quarkus.resteasy.runtime.ForbiddenExceptionMapper", "io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper",
                "io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper", "io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper"));
        // Created after the deployment is configured, since staticInit receives the finished
        // deployment.
        results[0] = new ResteasyStandaloneRecorder();
        ((ResteasyStandaloneRecorder)results[0]).staticInit(local_deployment, "/");
    }
}
