// Stand-in for the Zendesk Support SDK's CreateRequest: a support ticket to create, kept as given.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a subject, a description, and copies of the custom-field and attachment lists it is given.
 */
public class CreateRequest {
    private String subject;
    private String description;
    private List<CustomField> customFields;
    private List<String> attachments;

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields == null ? null : new ArrayList<>(customFields);
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments == null ? null : new ArrayList<>(attachments);
    }
}
