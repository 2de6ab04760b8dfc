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
 * Creates an empty fragment for a new treemap, binds new and existing treemaps through TreemapHelper
 * and reads their options back.
 */
public class TreemapPattern extends BasePattern<TreemapOptions> {
    /** An empty fragment: the bind that follows creation adds the treemap to it. */
    @Override
    public CreatorResult create(CreatorParams<TreemapOptions> params) {
        DocumentFragment fragment = params.getOwnerDocument().createDocumentFragment();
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
