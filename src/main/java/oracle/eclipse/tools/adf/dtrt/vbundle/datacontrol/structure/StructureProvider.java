/*
 * Builds and caches IStructure objects for StructureDefinitions, keyed by NamedDefinitionKey, and
 * keeps per-URI auxiliary data for named-definition structure objects. A reverse reference graph
 * records which structures reference which. Invalidation by Java type, bean-structure URI or
 * source resource disposes the matching structures and, through this graph, every structure that
 * depends on them directly or transitively. Disposed or stale cache entries are dropped lazily on
 * lookup rather than at disposal time. Structure-loading notifications to the owning manager can
 * be suspended and are then collapsed into a single notification when re-enabled.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.sapphire.util.IdentityHashSet;

public final class StructureProvider

    implements IDisposable

{

    /**
     * Set to null by dispose; every manager-dependent path goes through getManager.
     */
    private IDTRTManager manager;

    /**
     * Created lazily and set back to null once emptied, so null simply means nothing is cached.
     */
    private Map<NamedDefinitionKey,StructureDefinitionStructure> structureCache;
    /**
     * Keyed by the object's URI rather than the object, so the data outlives individual structure
     * instances until a full reset.
     */
    private Map<URI,NamedDefinitionStructureObjectData> namedDefinitionStructureObjectDataCache;
    /**
     * Reverse edges: each referenced structure maps to an identity set of the structures that
     * reference it.
     */
    private Map<IStructure,Set<IStructure>> referenceMap;
            
    /**
     * When disabled, loading events only raise notifyStructureLoadingWhenEnabled; the notification
     * is sent when the flag is turned back on.
     */
    private boolean structureLoadingNotificationEnabled = true;
    private boolean notifyStructureLoadingWhenEnabled;
    
    public StructureProvider( final IDTRTManager manager )
    {
        if ( manager == null )
        {
            throw new IllegalArgumentException( "manager cannot be null" ); //$NON-NLS-1$
        }

        this.manager = manager;
    }    
    
    public void dispose()
    {
        this.manager = null;
        
        reset();
    }
    
    IDTRTManager getManager()
    {
        return this.manager;
    }
    
    /**
     * Disposes every cached structure and data object and drops all three maps. Later calls
     * rebuild them from scratch.
     */
    public void reset()
    {
        if ( this.structureCache != null )
        {
            DTRTUtil.dispose( this.structureCache.values() );
            this.structureCache.clear();
            this.structureCache = null;
        }
        
        if ( this.namedDefinitionStructureObjectDataCache != null )
        {
            DTRTUtil.dispose( this.namedDefinitionStructureObjectDataCache.values() );
            this.namedDefinitionStructureObjectDataCache.clear();
            this.namedDefinitionStructureObjectDataCache = null;
        }
        
        if ( this.referenceMap != null )
        {
            this.referenceMap.clear();
            this.referenceMap = null;
        }
    }
    
    public void reset( final IType type )
    {
        reset( type, null, null );
    }

    public void reset( final URI beanStructureURI )
    {
        reset( null, beanStructureURI, null );
    }

    public void reset( final IResource structureSourceResource )
    {
        reset( null, null, structureSourceResource );
    }
    
    /**
     * Only one criterion is applied, in the priority type, then URI, then resource; callers always
     * pass exactly one of them. Disposed structures are skipped.
     */
    @SuppressWarnings( "unchecked" )
    private void reset( final IType type,
                        final URI beanStructureURI,
                        final IResource structureSourceResource )
    {
        if ( this.structureCache == null || ( type == null && beanStructureURI == null && structureSourceResource == null ) )
        {
            return;
        }
        
        final Set<IStructure> disposalSet = new IdentityHashSet<IStructure>();

        for ( final IStructure structure : this.structureCache.values() )
        {
            if ( DTRTObjectUtil.isNotDisposed( structure ) )
            {
                if ( type != null )
                {
                    // Cache values are declared as StructureDefinitionStructure, which is what
                    // allows this cast to read the Java element.
                    final IJavaElement structureJavaElement = ( (StructureDefinitionStructure) structure ).getJavaElement();
                    
                    if ( structureJavaElement instanceof IMember )
                    {
                        // Matches the type itself as well as anything JDTUtil reports as a member
                        // of it, so nested elements of the type are invalidated too.
                        if ( JDTUtil.equals( type, structureJavaElement ) || JDTUtil.isMemberOf( type, (IMember) structureJavaElement ) )
                        {
                            disposalSet.add( structure );
                        }
                    }
                }
                else if ( beanStructureURI != null )
                {
                    final BeanStructure beanStructure = StructureUtil.getBeanStructure( structure );
                    
                    // A structure with no bean structure is also selected, so any URI reset
                    // disposes all such structures.
                    if ( beanStructure == null || beanStructureURI.equals( getManager().getElementURI( beanStructure ) ) )
                    {
                        disposalSet.add( structure );
                    }
                }
                else
                {
                    if ( structureSourceResource.equals( DTRTObjectUtil.getResource( structure.getSource() ) ) )
                    {
                        disposalSet.add( structure );
                    }
                }
            }
        }
        
        if ( ! disposalSet.isEmpty() )
        {
            if ( this.referenceMap != null )
            {
                // If a structure is to be disposed then any structures that referenced it,
                // either directly or indirectly, must be disposed as well.
                
                boolean toDisposeModified;
                
                // Repeats until a pass adds nothing. Example: B references A and C references B,
                // reset hits A. Pass 1 adds B, pass 2 adds C, and pass 3 adds nothing and ends the
                // loop. Removing each visited entry also prunes the graph.
                do
                {
                    toDisposeModified = false;
                    
                    // Iterates over a copy because disposalSet grows inside the loop.
                    for ( final IStructure referencedStructure : new ArrayList<IStructure>( disposalSet ) )
                    {
                        final Set<IStructure> referencingStructures = this.referenceMap.remove( referencedStructure );
                        
                        if ( referencingStructures != null && ! referencingStructures.isEmpty() )
                        {
                            if ( disposalSet.addAll( referencingStructures ) )
                            {
                                toDisposeModified = true;
                            }
                        }
                    }
                }
                while ( toDisposeModified );
                
                if ( this.referenceMap.isEmpty() )
                {
                    this.referenceMap = null;
                }
            }
            
            // Entries stay in structureCache; getCachedStructure later sees them as disposed, and
            // therefore stale, and removes them.
            DTRTUtil.dispose( disposalSet );
        }
    }

    /**
     * Disposes the structure cached for the definition's name, so the definition's own is built
     * when next asked for.
     */
    public void reset( final StructureDefinition structureDefinition )
    {
        // Disposal alone is enough, because the next lookup treats the disposed instance as stale
        // and getStructure builds a new one.
        final StructureDefinitionStructure structure = getCachedStructure( structureDefinition );

        if ( structure != null )
        {
            structure.dispose();
        }
    }

    public Collection<? extends IStructure> getStructures()
    {
        if ( this.structureCache != null )
        {
            final Set<IStructure> structures = new HashSet<IStructure>( this.structureCache.size() );
            
            // Iterates over a copy of the keys because getCachedStructure may remove stale
            // entries, or even null the map, while the loop runs.
            for ( final NamedDefinitionKey key : new ArrayList<NamedDefinitionKey>( this.structureCache.keySet() ) ) 
            {
                final IStructure structure = getCachedStructure( key );

                if ( structure != null )
                {
                    structures.add( structure );
                }
            }

            return DTRTUtil.toUnmodifiablePrunedList( structures );
        }
        
        return Collections.emptyList();
    }
    
    /**
     * @param structureDefinition can be null
     */
    public IStructure getStructure( final StructureDefinition structureDefinition )
    {
        if ( structureDefinition != null )
        {
            StructureDefinitionStructure structure = getCachedStructure( structureDefinition );
            
            if ( structure == null )
            {
                // A cache miss, or a stale hit that getCachedStructure has already evicted, builds
                // a fresh structure and registers it.
                structure = cacheStructure( structureDefinition, new StructureDefinitionStructure( this, structureDefinition ) );
            }
            
            return structure;
        }
        
        return null;
    }
    
    public IStructureChild getStructureChild( final NamedDefinition namedDefinition )
    {
        if ( namedDefinition != null )
        {
            final StructureDefinition structureDefinition = StructureUtil.findParentStructureDefinition( namedDefinition );
            
            if ( structureDefinition != null )
            {
                StructureDefinitionStructure parentStructure = getCachedStructure( structureDefinition );

                if ( parentStructure == null )
                {
                    parentStructure = (StructureDefinitionStructure) getStructure( structureDefinition );
                }
                
                if ( parentStructure != null )
                {
                    // The child is matched against the parent structure's children, so a
                    // namedDefinition outside any StructureDefinition yields null.
                    return StructureUtil.findCorrespondingStructureChild( parentStructure.getChildren(), namedDefinition );
                }
            }
        }
        
        return null;
    }

    StructureDefinitionStructure getCachedStructure( final StructureDefinition structureDefinition )
    {
        return ( this.structureCache != null ? getCachedStructure( new NamedDefinitionKey( structureDefinition ) ) : null );
    }
    
    private StructureDefinitionStructure getCachedStructure( final NamedDefinitionKey key )
    {
        if ( this.structureCache != null )
        {
            StructureDefinitionStructure structure = this.structureCache.get( key );
            
            // A stale hit is evicted and reported as a miss, so callers never receive a disposed
            // or outdated structure.
            if ( structure != null && isStale( structure ) ) 
            {
                structure = null;
                this.structureCache.remove( key );
                
                if ( this.structureCache.isEmpty() )
                {
                    this.structureCache = null;
                }
            }
            
            return structure;
        }
        
        return null;
    }
    
    private StructureDefinitionStructure cacheStructure( final StructureDefinition structureDefinition, 
                                                        final StructureDefinitionStructure structure )
    {
        assert ( structure != null );
        assert ( ! structure.isDisposed() );
        
        if ( this.structureCache == null )
        {
            this.structureCache = new HashMap<NamedDefinitionKey,StructureDefinitionStructure>();
        }
        
        // The structure is stored before initialize runs, so any lookup for the same definition
        // made during initialization finds this instance.
        this.structureCache.put( new NamedDefinitionKey( structureDefinition ), structure );
        structure.initialize();
        
        notifyStructureLoading();
        
        return structure;
    }
    
    /**
     * Example: disable, cache three structures, then enable. Only one flag is raised while
     * disabled, so the manager receives a single handleStructureLoading call.
     */
    void setStructureLoadingNotificationEnabled( final boolean enabled )
    {
        if ( enabled != this.structureLoadingNotificationEnabled )
        {
            this.structureLoadingNotificationEnabled = enabled;
            
            if ( enabled && this.notifyStructureLoadingWhenEnabled )
            {
                this.notifyStructureLoadingWhenEnabled = false;
                
                notifyStructureLoading();
            }
        }
    }
    
    public boolean isStructureLoadingNotificationEnabled()
    {
        return this.structureLoadingNotificationEnabled;
    }

    private void notifyStructureLoading()
    {
        if ( isStructureLoadingNotificationEnabled() )
        {
            getManager().handleStructureLoading();
        }
        else
        {
            this.notifyStructureLoadingWhenEnabled = true;
        }
    }
    
    /**
     * Disposed counts as stale. Otherwise the manager decides for structures backed by a
     * BeanStructure, and structures without one are never stale by this test.
     */
    private boolean isStale( final StructureDefinitionStructure structure )
    {
        if ( ! DTRTObjectUtil.isNotDisposed( structure ) ) 
        {
            return true;
        }
        
        final BeanStructure beanStructure = StructureUtil.getBeanStructure( structure );
        
        if ( beanStructure != null )
        {
            return getManager().isStale( beanStructure );
        }
        
        return false;
    }

    /**
     * Returns null for a null or disposed object. Attribute children get the
     * AttributeDefinitionStructureChildData subclass, and all others get the base data.
     */
    NamedDefinitionStructureObjectData getNameDefinitionStructureObjectData( final NamedDefinitionStructureObject<?> namedDefinitionStructureObject )
    {
        if ( namedDefinitionStructureObject != null && ! namedDefinitionStructureObject.isDisposed() )
        {
            if ( this.namedDefinitionStructureObjectDataCache == null )
            {
                this.namedDefinitionStructureObjectDataCache = new HashMap<URI,NamedDefinitionStructureObjectData>();
            }
            
            NamedDefinitionStructureObjectData data = this.namedDefinitionStructureObjectDataCache.get( namedDefinitionStructureObject.getURI() );
            
            if ( data == null )
            {
                data = ( namedDefinitionStructureObject instanceof AttributeDefinitionStructureChild ? 
                             new AttributeDefinitionStructureChildData() : new NamedDefinitionStructureObjectData() );
                
                this.namedDefinitionStructureObjectDataCache.put( namedDefinitionStructureObject.getURI(), data );
            }
            
            return data;
        }
        
        return null;
    }

    /**
     * Records that referencingStructure depends on referencedStructure. Self references and
     * disposed endpoints are ignored, and repeating an edge has no effect because the set is an
     * identity set.
     */
    public void handleReferencedStructure( final IStructure referencingStructure,
                                           final IStructure referencedStructure )
    {
        if ( DTRTObjectUtil.isNotDisposed( referencingStructure ) && 
             DTRTObjectUtil.isNotDisposed( referencedStructure ) &&
             ! DTRTUtil.equals( referencingStructure, referencedStructure ) )
        {
            if ( this.referenceMap == null )
            {
                this.referenceMap = new HashMap<IStructure,Set<IStructure>>();
            }
            
            Set<IStructure> referencingStructures = this.referenceMap.get( referencedStructure );
            
            if ( referencingStructures == null )
            {
                referencingStructures = new IdentityHashSet<IStructure>();
                this.referenceMap.put( referencedStructure, referencingStructures );
            }
            
            referencingStructures.add( referencingStructure );
        }
    }
    
    Set<? extends IStructure> getAllReferencingStructures( final IStructure referencedStructure )
    {
        if ( this.referenceMap != null && ! this.referenceMap.isEmpty() )
        {
            // The referenced structure is seeded into the set so that a cycle leading back to it
            // stops the walk. It is then removed, so it is never reported as referencing itself.
            final Set<IStructure> referencingStructures = new HashSet<IStructure>();
            
            referencingStructures.add( referencedStructure );
            doGetAllReferencingStructures( referencingStructures, referencedStructure );
            referencingStructures.remove( referencedStructure );
            
            if ( ! referencingStructures.isEmpty() )
            {
                return Collections.unmodifiableSet( referencingStructures );
            }
        }
        
        return Collections.emptySet();
    }
    
    /**
     * Depth-first walk over the reverse edges that also removes disposed referencers from the
     * graph as it meets them.
     */
    private void doGetAllReferencingStructures( final Set<IStructure> referencingStructures,
                                                final IStructure referencedStructure )
    {
        if ( DTRTObjectUtil.isNotDisposed( referencedStructure ) )
        {
            final Set<IStructure> set = this.referenceMap.get( referencedStructure );
            
            if ( set != null )
            {
                for ( final Iterator<IStructure> itr = set.iterator(); itr.hasNext(); )
                {
                    final IStructure structure = itr.next();

                    if ( DTRTObjectUtil.isNotDisposed( structure ) )
                    {
                        if ( ! referencingStructures.contains( structure ) )
                        {
                            referencingStructures.add( structure );
                            doGetAllReferencingStructures( referencingStructures, structure );
                        }
                    }
                    else
                    {
                        itr.remove();
                    }
                }
            }
        }
    }

    /**
     * True when referencingStructure reaches referencedStructure through the reverse edges,
     * directly or through any chain of references.
     */
    boolean references( final IStructure referencingStructure,
                        final IStructure referencedStructure )
    {
        return references( new HashSet<IStructure>(), referencingStructure, referencedStructure );
    }
    
    private boolean references( final Set<IStructure> nodes,
                                final IStructure referencingStructure,
                                final IStructure referencedStructure )
    {
        // nodes.add returns false for a structure already visited, which stops the search from
        // looping on a reference cycle.
        if ( DTRTObjectUtil.isNotDisposed( referencingStructure ) && 
             DTRTObjectUtil.isNotDisposed( referencedStructure ) && 
             this.referenceMap != null && 
             ! this.referenceMap.isEmpty() &&
             nodes.add( referencedStructure ) )
        {
            final Set<IStructure> set = this.referenceMap.get( referencedStructure );
            
            if ( set != null )
            {
                if ( set.contains( referencingStructure ) )
                {
                    return true;
                }
                
                for ( final Iterator<IStructure> itr = set.iterator(); itr.hasNext(); )
                {
                    final IStructure node = itr.next();

                    // Does the referencing structure reach this direct referencer transitively?
                    if ( references( nodes, referencingStructure, node ) )
                    {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
}
