/*
 * Three kinds of signup prompt, as plain constants with no fields or behavior.
 */
package zalsavel;

public enum SignupPromptType
{
  INVITATION,  SIGNUP,  GENERIC;
}
