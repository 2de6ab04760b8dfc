// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the treemap binding pattern.
package oracle.adfdt.view.dvt.binding.pattern.treemap;

import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;

import org.w3c.dom.DocumentFragment;

/**
 * Creates a treemap by binding an empty fragment, binds existing treemaps through TreemapHelper and
 * reads their options back.
 */
public class TreemapPattern extends BasePattern<TreemapOptions> {
    @Override
    public CreatorResult create(CreatorParams<TreemapOptions> params) {
        DocumentFragment fragment = params.getOwnerDocument().createDocumentFragment();
        BinderParams<TreemapOptions> bindParams =
            new BinderParams<TreemapOptions>(params.getDtContext(), params.getCreationContext(), params.getModelProvider(),
                                             params.getRootSubTree(), params.getProperties(), fragment);
        bindParams.setParentModelProvider(params.getParentModelProvider());
        bindParams.setOptions(params.getOptions() != null ? params.getOptions() : createOptions(params));
        TreemapHelper.bind(bindParams);
        return new CreatorResult(fragment);
    }

    @Override
    public BinderResult bind(BinderParams<TreemapOptions> params) {
        if (params.getOptions() == null) {
            params.setOptions(generateOptions(params));
        }
        return TreemapHelper.bind(params);
    }

    @Override
    public TreemapOptions createOptions(CreatorParams<TreemapOptions> params) {
        return new TreemapOptions();
    }

    @Override
    public TreemapOptions generateOptions(BinderParams<TreemapOptions> params) {
        return TreemapHelper.populateOptions(params, createOptions(params), getSingleBindRoot(params.getBindRoots()));
    }
}
