package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

/**
 * Analysis Result class.
 */
public class AnalysisResult<O>
    implements IDisposable
{
    private O object;
    private Set<O> equivalentObjects;
    private Set<O> conflictingObjects;
    
    /**
     * Creates an analysis result for the specified object.
     * @param object the object. A non-null object.
     */
    public AnalysisResult( O object )
    {
        this.object = object;
    }
    
    /**
     * Disposes this analysis result.
     */
    @Override
    public void dispose( )
    {
        this.object = null;
        this.equivalentObjects = null;
        this.conflictingObjects = null;
    }
    
    /**
     * @return true if there are no equivalent or conflicting objects detected.
     */
    public boolean isEmpty( )
    {
        // Null and empty sets count the same, so this holds before and after done().
        return ( this.equivalentObjects == null || this.equivalentObjects.isEmpty( ) ) &&
               ( this.conflictingObjects == null || this.conflictingObjects.isEmpty( ) );
    }
    
    /**
     * Adds an equivalent object.
     * @param object the equivalent object to add. Must not be the object for which
     * this analysis result is computed.
     */
    public void addEquivalentObject( O object )
    {
        // Identity comparison only; an equal but distinct object is accepted.
        assert object != getObject( );
        
        if ( this.equivalentObjects == null ) this.equivalentObjects = new HashSet<O>( );
        
        this.equivalentObjects.add( object );
    }
    
    /**
     * Adds a conflicting object.
     * @param object the conflicting object to add. Must not be the object for which
     * this analysis result is computed.
     */
    public void addConflictingObject( O object )
    {
        assert object != getObject( );
        
        if ( this.conflictingObjects == null ) this.conflictingObjects = new HashSet<O>( );
        
        this.conflictingObjects.add( object );
    }
    
    /**
     * Declares this analysis result computed.
     */
    public void done( )
    {
        // After this, both getters return non-null unmodifiable sets, and further add calls throw
        // UnsupportedOperationException.
        this.equivalentObjects = this.equivalentObjects == null ? Collections.<O>emptySet( ) :
                                                                  Collections.unmodifiableSet( this.equivalentObjects );
        this.conflictingObjects = this.conflictingObjects == null ? Collections.<O>emptySet( ) :
                                                                    Collections.unmodifiableSet( this.conflictingObjects );
    }
    
    /**
     * @return the object for which this analysis is computed. Might be <code>null</code>
     * if this analysis is disposed.
     */
    public O getObject( )
    {
        return this.object;
    }

    /**
     * @return a collection of equivalent objects. Might be <code>null</code> if 
     * no equivalent objects are detected and the analysis is not yet computed, or the 
     * analysis is disposed.
     */
    public Collection<? extends O> getEquivalentObjects( )
    {
        return this.equivalentObjects;
    }

    /**
     * @return a collection of conflicting objects. Might be <code>null</code> if 
     * no conflicting objects are detected and the analysis is not yet computed, or the 
     * analysis is disposed.
     */
    public Collection<? extends O> getConflictingObjects( )
    {
        return this.conflictingObjects;
    }

    /**
     * @return the computed analysis result as a string.
     */
    @Override
    public String toString( )
    {
        StringBuilder builder = new StringBuilder( );
        
        builder.append( "AnalysisResult [\nobject=" );
        builder.append( this.object );
        builder.append( "\nequivalentObjects=" );
        builder.append( this.equivalentObjects );
        builder.append( "\nconflictingObjects=" );
        builder.append( this.conflictingObjects );
        builder.append( "]" );
        
        return builder.toString( );
    }
}
