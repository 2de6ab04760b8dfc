/*
 * Holds the texts of a properties file in a java.util.Properties table that stays null until
 * content is set or a text is stored. The binary managed file moves content in and out through
 * getContent and setContent. getContent writes the table out in properties format on every call,
 * and setContent parses the given bytes into a new table.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.resources.IFile;

/**
 * A Java properties file of texts. The content is kept as the bytes of the file and parsed on
 * demand.
 */
public class PropertiesElement extends BaseManagedElement
    implements IPropertiesElement, ManagedBinaryElementFile.IBinaryElement {

    /**
     * Null means the element has no content: getContent returns null and hasProperties false.
     */
    private Properties properties;

    public PropertiesElement(IFile file) {
        super(file);
    }

    @Override
    public ManagedBinaryElementFile.BinaryContent getContent() {
        if (properties == null) {
            return null;
        }
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Properties.store writes the table in the properties format, escaping characters
            // outside ISO 8859-1; no comment text is given.
            properties.store(outputStream, null);
            return new ManagedBinaryElementFile.BinaryContent(outputStream.toByteArray());
        }
        catch (IOException e) {
            // Writing to a byte array does not fail in practice, so the checked exception is only
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setContent(ManagedBinaryElementFile.BinaryContent content) {
        if (content == null) {
            properties = null;
            return;
        }
        Properties newProperties = new Properties();
        try {
            newProperties.load(new ByteArrayInputStream(content.getBytes()));
        }
        catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Assigned only after loading succeeds, so bytes that fail to parse leave the previous
        // texts in place.
        properties = newProperties;
    }

    @Override
    public String getProperty(String key) {
        return properties != null && key != null ? properties.getProperty(key) : null;
    }

    @Override
    public void setProperty(String key, String value) {
        if (key == null) {
            return;
        }
        if (properties == null) {
            // Any call with a key creates the table, even a removal; for example, setProperty with
            // a null value on an element without content makes getContent return an empty content
            // instead of null.
            properties = new Properties();
        }
        if (value == null) {
            properties.remove(key);
        }
        else {
            properties.setProperty(key, value);
        }
    }

    @Override
    public boolean hasProperties() {
        return properties != null && !properties.isEmpty();
    }

    @Override
    public void dispose() {
        properties = null;
        super.dispose();
    }
}
