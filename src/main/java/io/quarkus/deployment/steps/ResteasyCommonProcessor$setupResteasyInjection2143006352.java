/*
 * Calls ResteasyInjectorFactoryRecorder.setup with the bean container and a list holding a single
 * ClientProxyUnwrapper.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.arc.runtime.ClientProxyUnwrapper;
import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

/**
 * Static-init step that backs the RESTEasy injector factory with the bean container ("proxykey82").
 */
public class ResteasyCommonProcessor$setupResteasyInjection2143006352 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // A list with exactly one ClientProxyUnwrapper, created per call.
        results[1] = List.of(new ClientProxyUnwrapper());
        results[0] = new ResteasyInjectorFactoryRecorder();
        // Stored by the ArcProcessor step, which runs just before this one in the static-init
        // list. The cast to BeanContainer fails if the value under that key has another type.
        Object local_beanContainer = context.getValue("proxykey82");
        ((ResteasyInjectorFactoryRecorder)results[0]).setup((BeanContainer)local_beanContainer, (List)results[1]);
    }
}
