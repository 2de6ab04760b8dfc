/*
 * Keeps a wallet's binary content in a working-copy file on the file system, together with a
 * cached credential store. initialize must run first to resolve the working copy location from the
 * manager's URI and the wallet file name. getContent and setContent then read and write that file,
 * and setContent drops the cached store so one built from old bytes is not kept. dispose removes
 * the working copy's directory and clears both fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.BaseManagedElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.ManagedBinaryElementFile;
import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.security.jps.service.credstore.CredentialStore;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

final class WalletElement extends BaseManagedElement implements ManagedBinaryElementFile.IBinaryElement {

	/**
	 * Null until initialize and again after dispose.
	 */
	private File workingCopyFile;

	WalletElement(IFile file) {
		super(file);
	}

	@Override
	public void dispose() {
		credentialStore = null;
		if (workingCopyFile != null) {
			try {
				// Removes the whole directory holding the working copy; failures are ignored so
				// dispose still resets the field and calls super.
				FileUtil.delete(workingCopyFile.getParentFile(), true);
			} catch (Exception e) {
				// do not complain about failures to cleanup
			}
			workingCopyFile = null;
		}
		super.dispose();
	}

	void initialize(IDTRTManager manager) {
		// Only the first call resolves the location; later calls keep it, whatever manager they
		// pass.
		if (workingCopyFile == null) {
			URI managerURI = ManagerURIHandler.INSTANCE.createURI(manager);
			// No separator follows wallet, so a manager authority m1 and a file w.sso give a path
			// ending in walletm1/w.sso.
			URI walletWorkingCopyURI = URI.create(
					new StringBuilder("platform:/meta/oracle.eclipse.tools.adf.dtrt.mobile.v23/wallet") //$NON-NLS-1$
							.append(managerURI.getAuthority()).append("/").append(getFile().getName()).toString()); //$NON-NLS-1$
			try {
				workingCopyFile = DTRTUtil.toFileSystem(walletWorkingCopyURI);
			} catch (CoreException e) {
				// Wraps the checked CoreException so initialize declares no exceptions.
				throw new RuntimeException(e);
			}
		}
	}

	File getWorkingCopyFile() {
		return workingCopyFile;
	}

	@Override
	public ManagedBinaryElementFile.BinaryContent getContent() {
		try {
			// Yields null content when the working copy is unset or does not exist yet.
			byte[] content = read(workingCopyFile);
			return content != null ? new ManagedBinaryElementFile.BinaryContent(content) : null;
		} catch (RuntimeException e) {
			DTRTvBundle.log(e);
			throw e;
		} catch (Exception e) {
			DTRTvBundle.log(e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setContent(ManagedBinaryElementFile.BinaryContent content) {
		// Unlike getContent, writing needs a location, so initialize must have run.
		if (workingCopyFile == null) {
			throw new IllegalStateException("workingCopyFile must be set"); //$NON-NLS-1$
		}
		try {
			write(workingCopyFile, content != null ? content.getBytes() : null);
			credentialStore = null;
		} catch (RuntimeException e) {
			DTRTvBundle.log(e);
			throw e;
		} catch (Exception e) {
			DTRTvBundle.log(e);
			throw new RuntimeException(e);
		}
	}

	private byte[] read(File file) throws Exception {
		return file != null && file.isFile() ? DTRTUtil.read(new FileInputStream(file), true) : null;
	}

	private void write(File file, byte[] content) throws Exception {
		// Null or zero-length content deletes the working copy instead of writing an empty file,
		// so getContent then returns null.
		if (content != null && content.length > 0) {
			// Creates missing parent directories before opening the stream.
			file.getParentFile().mkdirs();
			try (OutputStream fos = new BufferedOutputStream(new FileOutputStream(file))) {
				fos.write(content);
			}
			assert file.isFile() : file;
		} else {
			file.delete();
			assert !file.isFile() : file;
		}
	}

	void setCredentialStore(CredentialStore credentialStore) {
		this.credentialStore = credentialStore;
	}

	CredentialStore getCredentialStore() {
		return this.credentialStore;
	}

	/**
	 * Cached store, cleared by setContent and dispose.
	 */
	private CredentialStore credentialStore;
}
