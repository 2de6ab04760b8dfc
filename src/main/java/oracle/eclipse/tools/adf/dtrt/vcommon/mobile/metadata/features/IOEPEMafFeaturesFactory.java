/*
 * Creates the three model objects of the features metadata; eINSTANCE comes from
 * OEPEMafFeaturesFactoryImpl.init, so it is the factory of the registered package when there is
 * one.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the features metadata model.
 */
public interface IOEPEMafFeaturesFactory extends EFactory {

    IOEPEMafFeaturesFactory eINSTANCE = OEPEMafFeaturesFactoryImpl.init();

    IDocumentRoot createDocumentRoot();

    IFeatures createFeatures();

    IFeature createFeature();

    IOEPEMafFeaturesPackage getOEPEMafFeaturesPackage();
}
