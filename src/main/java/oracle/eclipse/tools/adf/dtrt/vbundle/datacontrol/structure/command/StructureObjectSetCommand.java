package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.SetableFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * {@link ISetCommand} for customized {@link IStructureObject} properties.
 *
 */
public final class StructureObjectSetCommand extends UndoableRunnableCommand
	implements ISetCommand
{
	private IObject object;
	private IDescribable property;
	private IStructureObjectSetCommandParticipant participant;
	private Object value;
	private LOVSetOperation lovSetOperation;

	/**
	 * Participant in {@code StructureObjectSetCommand}.
	 */
	public interface IStructureObjectSetCommandParticipant
	{
		/**
		 * Invoked while the specified command runs to provide the LOV value to set.
		 * 
		 * @param command command
		 * @param customization customization
		 * @return LOV data control that the command should use 
		 * @throws Exception in case of an error
		 */
		LOV getLOV(StructureObjectSetCommand command, StructureObjectCustomization customization) throws Exception;
	}

	/**
	 * LOV operation.
	 */
	public enum LOVSetOperation
	{
		/** Create LOV. */
		CREATE(Messages.commandCreateLOV),
		/** Delete LOV. */
		DELETE(Messages.commandDeleteLOV),
		/** Edit LOV. */
		EDIT(Messages.commandEditLOV);

		private String commandLabel;

		private LOVSetOperation(String commandLabel)
		{
			this.commandLabel = commandLabel;
		}

		String getCommandLabel()
		{
			return this.commandLabel;
		}
	}

	/**
	 * Defaults to true, so the resolved-LOV check runs unless a caller turns it off.
	 */
	private boolean checkResolvingStructures = true;

	/**
	 * Constructor.
	 * 
	 * @param context context
	 */
	public StructureObjectSetCommand(IDataControlContext context)
	{
		super(context);

		// Marks the command to be undone when its execution is interrupted, so a partly applied
		// customization is rolled back.
		setUndoInterruptedExecution(true);
	}

	@Override
	public void dispose()
	{
		this.object = null;
		this.property = null;
		this.value = null;
		this.participant = null;

		super.dispose();
	}

	@Override
	public final StructureObjectSetCommand clone()
	{
		// The new command shares the object, value and participant by reference; only the command
		// itself is new, so it can run again on the same stack.
		return
			new StructureObjectSetCommand((IDataControlContext)getCommandStack()).
					setObject(getObject()).
					setProperty(getProperty()).
					setValue(getValue()).
					setParticipant(getParticipant()).
					setLOVSetOperation(getLOVSetOperation()).
					setCheckResolvingStructures(isCheckResolvingStructures());
	}

	/**
	 * Sets {@link IStructureObject} object.
	 * 
	 * @param object {@code IStructureObject}
	 * @return this
	 */
	@Override
	public StructureObjectSetCommand setObject(IObject object) throws IllegalStateException
	{
		checkExecuted();

		this.object = object;
		return this;
	}

	/**
	 * Gets {@link IStructureObject} object.
	 * 
	 * @return {@code IStructureObject}
	 */
	public IObject getObject()
	{
		return this.object;
	}

	@Override
	public StructureObjectSetCommand setProperty(IDescribable property) throws IllegalStateException
	{
		checkExecuted();

		this.property = property;
		return this;
	}

	@Override
	public IDescribable getProperty()
	{
		return this.property;
	}

	/**
	 * Rejects positions because each property holds one value; getPosition always answers -1 to
	 * match.
	 */
	@Override
	public ISetCommand setPosition(int position) throws IllegalStateException
	{
		throw new UnsupportedOperationException("All structure object properties are single-value");
	}

	public int getPosition()
	{
		return -1;
	}

	@Override
	public ISetCommand setElement(Object element) throws IllegalStateException
	{
		throw new UnsupportedOperationException("All structure object properties are single-value");
	}

	public Object getElement()
	{
		return null;
	}

	/**
	 * Sets if the command will be checking the list of {@link StructureUtil#computeResolvedLOVs(IStructureChild)
	 * possible LOV data sources} and throw an exception when there are no matching LOVs, or just ignore it.
	 * 
	 * @param checkResolvingStructures {@code true} if {@link #assertExecution(MultiStatus)} will throw an
	 * 		exception if there are no resolved LOVs
	 * @return this
	 */
	public StructureObjectSetCommand setCheckResolvingStructures(boolean checkResolvingStructures)
	{
		this.checkResolvingStructures = checkResolvingStructures;
		return this;
	}

	/**
	 * Tests if the command will be checking the list of {@link StructureUtil#computeResolvedLOVs(IStructureChild)
	 * possible LOV data sources} and throw an exception when there are no matching LOVs, or just ignore it.
	 * 
	 * @return {@code true} if {@link #assertExecution(MultiStatus)} will throw an
	 * 		exception if there are no resolved LOVs
	 */
	public boolean isCheckResolvingStructures()
	{
		return this.checkResolvingStructures;
	}

	/**
	 * Sets the LOV operation, which determines the command label and, for operations other than
	 * {@link LOVSetOperation#DELETE}, the validation of LOV sources.
	 * <p>
	 * In case a new {@link LOV} must be provided, invoke
	 * {@link #setParticipant(IStructureObjectSetCommandParticipant)} to provide <code>LOV</code> 
	 * {@link IStructureObjectSetCommandParticipant#getLOV(StructureObjectSetCommand, StructureObjectCustomization)
	 * instance}.
	 * 
	 * @param lovSetOperation operation to perform
	 * @return this 
	 */
	public StructureObjectSetCommand setLOVSetOperation(LOVSetOperation lovSetOperation)
	{
		this.lovSetOperation = lovSetOperation;
		return this;
	}

	/**
	 * Gets LOV operation.
	 * 
	 * @return LOV operation
	 */
	public LOVSetOperation getLOVSetOperation()
	{
		return this.lovSetOperation;
	}

	/**
	 * Sets participant implementation. When set, it provides the {@link LOV} value whenever the LOV
	 * feature is set.
	 * 
	 * @param participant participant implementation
	 * @return this
	 */
	public StructureObjectSetCommand setParticipant(IStructureObjectSetCommandParticipant participant)
	{
		checkExecuted();

		this.participant = participant;
		return this;
	}

	/**
	 * Gets command participant implementation.
	 * 
	 * @return {@code IStructureObjectSetCommandParticipant} implementation 
	 * @see #setParticipant(IStructureObjectSetCommandParticipant)
	 */
	public IStructureObjectSetCommandParticipant getParticipant()
	{
		return this.participant;
	}

	@Override
	public StructureObjectSetCommand setValue(Object value) throws IllegalStateException
	{
		checkExecuted();

		this.value = value;
		return this;
	}

	@Override
	public Object getValue()
	{
		return this.value;
	}

	@Override
	public List<? extends IObject> getAffectedObjects()
	{
		// Reports the object only after an operation has run; before that, or with no object set,
		// the list is empty.
		return
			getLastOperation() != null && getObject() != null ? Collections.singletonList(getObject()) :
				Collections.emptyList();
	}

	private String getCommandLabel()
	{
		if (getProperty() instanceof SetableFeature)
		{
			SetableFeature feature = (SetableFeature)getProperty();
			// Only the LOV feature takes its label from the operation; every other feature, or an
			// LOV with no operation set, uses the generic set-command label.
			return feature == SetableFeature.LOVFeature && getLOVSetOperation() != null ?
				getLOVSetOperation().getCommandLabel() : DTRTUtil.getSetCommandLabel(feature);
		}
		else
			return null;
	}

	@Override
	protected void assertExecution(MultiStatus multiStatus) throws Exception
	{
		DTRTUtil.assertTrue(getObject() instanceof IStructureObject,
							NLS.bind(Messages.objectMustBeStructure, getObject()));
		DTRTUtil.assertTrue(getProperty() instanceof SetableFeature,
							NLS.bind(Messages.objectMustBeStructure, getProperty()));

		SetableFeature feature = (SetableFeature)getProperty();
		// A null value always passes, so clearing a feature is accepted for any feature type.
		DTRTUtil.assertTrue(getValue() == null || feature.getType().isInstance(getValue()),
							NLS.bind(Messages.valueMustBeFeature, getValue(), feature.getType()));

		DTRTUtil.assertTrue(((IStructureObject)getObject()).canCustomize(),
							NLS.bind(Messages.structureMustBeCustomizable, getObject()));

		// LOV operations other than delete need extra validation
		if (feature == SetableFeature.LOVFeature && getLOVSetOperation() != LOVSetOperation.DELETE)
		{
			// only child objects can have LOVs
			DTRTUtil.assertTrue(getObject() instanceof IStructureChild,
								NLS.bind(Messages.objectMustBeStructureChild, getObject()));

			// assert LOV sources can be resolved
			if (isCheckResolvingStructures())
			{
				// The message depends only on whether the operation is CREATE; a null operation or
				// EDIT both get the edit message.
				String message = this.getLOVSetOperation() == LOVSetOperation.CREATE ?
					Messages.noResovledLOVSourcesCreateMessage : Messages.noResovledLOVSourcesEditMessage;
				DTRTUtil.assertTrue(!StructureUtil.computeResolvedLOVs((IStructureChild)getObject()).isEmpty(),
									message);
			}
		}

		// The runnable is installed once and reused on later executions; it only forwards to
		// run(IProgressMonitor) with the current field values, so edits made through the setters
		// before execution are still honored.
		if (getExecutionRunnable() == null)
			setExecutionRunnable(
				getCommandLabel(),
				new ICommandRunnable()
				{
					public boolean merge(ICommandRunnable commandRunnable)
					{
						return false;
					}

					@Override
					public void run()
					{
						// Execution goes through the three-argument run below; this no-argument
						// variant must never be reached.
						throw new IllegalStateException("Should not be invoked");
					}

					public void dispose()
					{
					}

					public boolean isDisposed()
					{
						return StructureObjectSetCommand.this.isDisposed();
					}

					public List<? extends IObject> run(
						ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor)
					throws Exception
					{
						return StructureObjectSetCommand.this.run(monitor);
					}
				}
			);
	}

	/**
	 * Executes command runnable.
	 * 
	 * @param monitor progress monitor
	 * @return list of affected objects
	 * @throws Exception in case of an error
	 */
	@SuppressWarnings("unchecked")
	protected List<? extends IObject> run(IProgressMonitor monitor) throws Exception
	{
		IStructureObject structureObject = (IStructureObject)getObject();
		// The true argument is passed on every execution; when null still comes back, nothing is
		// set and no object is reported as affected.
		StructureObjectCustomization customization = StructureUtil.getCustomization(structureObject, true);
		if (customization != null)
		{
			SetableFeature feature = (SetableFeature)getProperty();
			// The participant's LOV replaces any value passed to setValue, and the replacement is
			// stored in the command, so a clone made afterwards carries the participant's LOV.
			if (feature == SetableFeature.LOVFeature && getParticipant() != null)
				setValue(getParticipant().getLOV(this, customization));

			customization.setValue(feature, getValue());

			return Collections.singletonList(getObject());
		}
		else
			return Collections.emptyList();
	}

	/**
	 * Undo and redo first dispose the cached customization so it is looked up again against the
	 * restored state; without this a stale customization could keep the pre-undo values.
	 */
	@Override
	protected void beforeUndo(IProgressMonitor monitor) throws Exception
	{
		// look up customization and dispose it
		StructureObjectCustomization customization =
			StructureUtil.getCustomization((IStructureObject)getObject());
		if (customization != null)
			customization.dispose();
	}

	@Override
	protected void beforeRedo(IProgressMonitor monitor) throws Exception
	{
		// look up customization and dispose it
		StructureObjectCustomization customization =
			StructureUtil.getCustomization((IStructureObject)getObject());
		if (customization != null)
			customization.dispose();
	}
}
