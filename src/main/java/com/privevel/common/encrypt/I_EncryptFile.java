/*
 * Contract mapping an XML path, object name and file path to a returned path string.
 */
package com.privevel.common.encrypt;

public interface I_EncryptFile
{
    public String getEncryptFile(String xmlfilepath, String objname, String filepath) throws Exception;
}
