/*
 * Reads, writes and deletes certificate and key files kept in one directory on disk. File names
 * come from the certificate name plus the PKI type and certificate kind held by the CertStore
 * passed to the constructor. Before deleting a file or the directory, that store's certDeleteFile
 * is called with it. Reads and writes catch their I/O errors and report failure through a null or
 * false result, while deletion stops at the first file that cannot be removed.
 */
package com.soltato.magicxsign;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class DiskCertStore
{
  private String certDir;
  private String certName;
  private CertStore deleteHook;
  
  public DiskCertStore(CertStore store, int storeType, String certDir, String certName)
  {
    this.deleteHook = store;
    this.certDir = certDir;
    this.certName = certName;
  }
  
  /**
   * A single read may return fewer bytes than asked for, so this loops until the whole buffer is
   * filled; end of stream before that throws.
   */
  private static int readFully(FileInputStream stream, byte[] buffer, int offset) throws Exception
  {
    int i = 0;
    int j = buffer.length;
    while (i < j)
    {
      int k = stream.read(buffer, i, j - i);
      if (k == -1) {
        throw new Exception("Recv Error");
      }
      i += k;
    }
    return i;
  }
  
  /**
   * type 1 selects the signing files and any other value the km/env files; parm 4 selects the
   * certificate file, any other value the key file, so for PKI type 2, certName "abc", type 1 and
   * parm 4 the result is certDir/abc_sig.cer.
   */
  private String buildCertPath(int type, int parm)
    throws Exception
  {
    String str1 = null;
    
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "getFilePath", 1, 101);
    if (this.certDir != null)
    {
      String str2 = this.certDir + "/";
      if (str2 == null) {
        throw new MagicXSign_Exception("Full Path String Allocation is Failed", 1002);
      }
      int pkiType = this.deleteHook.m_nPKIType;
      if (pkiType == 2)
      {
        if (type == 1)
        {
          if (parm == 4) {
            str1 = str2 + this.certName + "_sig.cer";
          } else {
            str1 = str2 + this.certName + "_sig.key";
          }
        }
        else
        {
          if (parm == 4) {
            str1 = str2 + this.certName + "_env.cer";
          } else {
            str1 = str2 + this.certName + "_env.key";
          }
        }
      }
      else if ((pkiType == 1) || (pkiType == 4) || (pkiType == 8))
      {
        // Kind 3 uses the fixed names signCert.der, signPri.key, kmCert.der and kmPri.key; any
        // other kind uses certName itself as the file name.
        if (this.deleteHook.m_nCertKind == 3)
        {
          String fileName;
          if (type == 1)
          {
            if (parm == 4) {
              fileName = "signCert.der";
            } else {
              fileName = "signPri.key";
            }
          }
          else
          {
            if (parm == 4) {
              fileName = "kmCert.der";
            } else {
              fileName = "kmPri.key";
            }
          }
          // a stored name that matches the standard file name regardless of case is used as written
          if (this.certName.toLowerCase().equals(fileName.toLowerCase())) {
            fileName = this.certName;
          }
          str1 = str2 + fileName;
        }
        else
        {
          str1 = str2 + this.certName;
        }
      }
      else
      {
        // Unsupported PKI types yield null, which readCert and writeCert both treat as failure.
        MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", 1013, "Not Supported PKI TYPE[" + pkiType + "]", 2, 301);
        MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "getFilePath", 3, 101);
        return null;
      }
    }
    else
    {
      // A null certDir also leaves the result null.
      MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Certificate Path is invalid", 2, 201);
    }
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "getFilePath", 3, 101);
    
    return str1;
  }
  
  public final boolean deleteCerts()
    throws Exception
  {
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Delete", 1, 101);
    
    File dirFile = new File(this.certDir);
    boolean deleted = false;
    if (dirFile.exists())
    {
      String[] fileNames = dirFile.list();
      boolean fileDeleted = false;
      // Files that cannot be written are skipped rather than deleted, and the first failed delete
      // returns false, leaving the remaining files in place.
      for (int i = 0; i < fileNames.length; i++)
      {
        File file = new File(this.certDir + "/" + fileNames[i]);
        if (file.canWrite())
        {
          MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Find File is Success", 2, 101);
          MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "FindPath : " + file.getName(), 2, 101);
          if (this.deleteHook.m_nPKIType == 2)
          {
            MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Delete GPKI Cert and key contains " + this.certName, 2, 101);
            // For PKI type 2 the directory is shared, so only files whose names contain certName
            // are removed.
            if (!file.getName().contains(this.certName)) {
              continue;
            }
          }
          this.deleteHook.certDeleteFile(file);
          
          fileDeleted = file.delete();
          if (!fileDeleted)
          {
            MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", 13000, "Delete File[" + fileNames[i] + "] is Failed", 2, 301);
            MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Delete", 3, 101);
            return false;
          }
        }
      }
      // Other PKI types remove the directory itself, which File.delete only does when it is empty,
      // so any skipped file makes the result false.
      if (this.deleteHook.m_nPKIType != 2)
      {
        this.deleteHook.certDeleteFile(dirFile);
        
        deleted = dirFile.delete();
      }
      else
      {
        // For PKI type 2 the result is that of the last file deleted, so false when no file
        // matched.
        deleted = fileDeleted;
      }
    }
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Is Deleted File=>" + deleted, 2, 101);
    
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Delete", 3, 101);
    
    return deleted;
  }
  
  public final boolean writeCert(int type, int parm, byte[] label)
    throws Exception
  {
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Update", 1, 101);
    
    // The path is always built with parm 1, which names the key file for the given type.
    String attr = buildCertPath(type, 1);
    
    try
    {
      if (attr == null) {
        throw new MagicXSign_Exception("Full Path String Allocation is Failed", 1002);
      }
      MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "FullPath=" + attr, 2, 101);
      
      File file = new File(attr);
      // canWrite is false for a file that does not exist, so only an existing file is overwritten;
      // otherwise the method returns false.
      if (file.canWrite())
      {
        FileOutputStream outputStream = new FileOutputStream(file);
        try
        {
          outputStream.write(label, 0, label.length);
          outputStream.flush();
        }
        finally
        {
          outputStream.close();
        }
        
        return true;
      }
    }
    catch (Exception e)
    {
      // Errors, including a null path, are reported here and end in a false result.
      MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", e, 2503);
    }
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "Update", 3, 101);
    
    return false;
  }
  
  public final byte[] readCert(int type, int parm)
    throws Exception
  {
    byte[] data = null;
    
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "getFileBin", 1, 101);
    
    String label = buildCertPath(type, parm);
    if (label != null)
    {
      MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "FullPath=" + label, 2, 101);
      
      File file = new File(label);
      if ((file.isFile()) && (file.canRead()))
      {
        FileInputStream inputStream = null;
        try
        {
          inputStream = new FileInputStream(file);
          
          // The buffer is sized from the file length cast to int, and readFully must fill it
          // completely or the read counts as failed.
          data = new byte[(int)file.length()];
          readFully(inputStream, data, 0);
        }
        catch (Exception e)
        {
          // Any read error yields null instead of a partial buffer.
          MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", 2500, "Read File is Failed : " + e.getMessage(), 2, 301);
          data = null;
        }
        finally
        {
          if (inputStream != null) {
            inputStream.close();
          }
        }
        MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "getFileBin", 3, 101);
        return data;
      }
      MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", 2500, "Cannot Read a File. File may be not exist or cannot be access", 2, 301);
    }
    else
    {
      MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", 1505, "Full Path is Invalid", 2, 301);
    }
    MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "getFileBin", 3, 101);
    return data;
  }
}
