/*
 * Passes a new empty HashMap to ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-init step that creates the supplier map of ArcRecorder, with no static-init beans.
 */
public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // Empty mutable map. This is the first step in ApplicationImpl's static-init list.
        results[1] = new HashMap();
        results[0] = new ArcRecorder();
        ((ArcRecorder)results[0]).initStaticSupplierBeans((Map)results[1]);
    }
}
