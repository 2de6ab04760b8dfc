/*
 * Maps an executable context and a requested command class to a concrete UI command instance
 * through the single static createUICommand. The context's runtime type picks a branch, and inside
 * it the requested class picks the implementation. Any unsupported pairing, any null argument or
 * any failure while building the command yields null rather than an exception, so callers must
 * check the result.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.ui;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDropCommand;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UIConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.URIToFeatureContentIncludeUICommand;

/**
 * This class hides the mapping of specific object model instances to the classes implementing UI commands.
 */
public final class UICommandCreator
{
	private UICommandCreator() 
	{
		// private constructor 
	}
	
	/**
	 * commandType is compared by identity, so only the exact class or interface listed in a branch
	 * matches; passing an implementing class of IDropCommand, for example, returns null.
	 */
	public static <T extends ICommand> T createUICommand(IOEPEExecutableContext context, Class<T> commandType) 
	{
		// While the image manager reports its default state, no command is created for any
		// context.
		if (context == null || commandType == null || ImageManager.getInstance().isDefault())
		{
			return null;
		}
		// Branch order matters: a context implementing more than one of these interfaces is
		// handled only by the first branch it matches.
		if (context instanceof IMobileFeatureContext)
		{
			// Any Throwable from construction or casting is swallowed, and control falls through
			// to the next check and finally to null.
			try 
			{
				if (commandType == IDropCommand.class)
				{
					return commandType.cast(new MobileFeatureContextDropCommand((IMobileFeatureContext) context));
				}
			}
			catch (Throwable t)
			{
			}
			
			try 
			{
				if (commandType == URIToFeatureContentIncludeUICommand.class)
				{
					return commandType.cast(new URIToFeatureContentIncludeUICommand((IMobileFeatureContext) context));
				}
			}
			catch (Throwable t)
			{
			}
			
			return null;
		}
		else if (context instanceof IMobileApplicationContext)
		{
			try 
			{
				if (commandType == IDropCommand.class)
				{
					// The context is cast to IMobileObjectContext here; if it does not implement
					// that interface, the ClassCastException is caught and null is returned.
					return commandType.cast(new MobileApplicationContextDropCommand((IMobileObjectContext) context));
				}
			}
			catch (Throwable t)
			{
			}
			return null;
		}
		else if (context instanceof IConnectionContext)
		{
			try 
			{
				if (commandType == IUIConnectionCommand.class)
				{
					return commandType.cast(new UIConnectionCommand((IConnectionContext) context));
				}
			}
			catch (Throwable t)
			{
			}
			return null;
		}
		return null;
	}
}
