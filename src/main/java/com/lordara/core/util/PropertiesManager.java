/*
 * Loads a properties file on a background daemon thread, re-reads it when hot deploy is on and the
 * file's modification time advances, and serves lookups from a registry built from it. Callers set
 * the path, charset, backup directory and out-cycle hooks, then call load to start ReloadThread,
 * which calls passivityLoad. passivityLoad parses the file, configures logging unless logSkip is
 * set, and rebuilds the registry under the registry's lock. It then copies the file to the backup
 * directory if one is set and calls the out-cycle hooks. Getters first call waitForLoad and then
 * read the registry under the same lock, and close interrupts the thread.
 */
package com.lordara.core.util;

import com.lordara.cpv.util.Debug;
import com.lordara.inibase.logger.PropertyConfigurator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

public class PropertiesManager { 
	/**
	 * The whole object is replaced on each reload and the field is volatile, so getProperties
	 * callers see either the old set or the new one complete.
	 */
	private volatile Properties properties;
	private File file;
	private ReloadThread reloadThread;
	
	private PropertiesOutCycle outCycle = null;
	
	/**
	 * Milliseconds the reload thread sleeps between checks. Each load overwrites it from
	 * property_reload_time, falling back to 60000 if that value does not parse.
	 */
	private long reloadTime = (1000 * 60);
	
	private boolean hotDeploy = false;
	
	/**
	 * Starts at -1 so the first check always reads the file, and is set to the file's modification
	 * time after every load attempt.
	 */
	private long lastModified = -1;
	
	private volatile boolean loaded = false;
	
	private String filePath = null;
	
	private String charSet = null;
	
	private String backupDirectory = null;
	
	private boolean logSkip = false;
	
	private PropertyRegistry registry = new PropertyRegistry();
	
	/**
	 * Set once the reload thread has started, so repeated load calls do not start a second one.
	 */
	private boolean loadStarted = false;
	
	// Reloads the properties file periodically while hot deploy is enabled.
	final class ReloadThread extends Thread{
		private ReloadThread(){
		}
		
		@Override
		public final void run(){
			try{
				// The body runs at least once, so the file is read even when hot deploy is off. It
				// repeats only while the loaded file sets property_hot_deploy to true and the
				// thread is not interrupted.
				do{
					passivityLoad();
					Thread.sleep(reloadTime);
				}while(hotDeploy && !Thread.interrupted());
				if(Debug.isDebug()){
					System.out.println("Properties Load Thread를 종료합니다. : " + hotDeploy);
				}
			}catch(InterruptedException ie){
				ie.printStackTrace();
			}
		}
	}

	public Properties getProperties() { 
		waitForLoad();
		return properties; 
	}
	
	/**
	 * Returns the registry list keys for the given prefix, sorted with
	 * CollectionUtil.keyStringSort.
	 */
	public Object[] getSortListProperties(String keyStartWord){
		waitForLoad();		
		HashMap tempHashMap;
		synchronized(this.registry){
			tempHashMap = this.registry.getList(keyStartWord);
		}
		Set key = tempHashMap.keySet();		
		Object[] oa = key.toArray();	
		Arrays.sort(oa, CollectionUtil.keyStringSort);
		return oa;
	}
	
	public HashMap getGroupProperties(){
		waitForLoad();
		synchronized(this.registry){
			return this.registry.getGroups();
		}
	}
	
	public HashMap getGroupProperties(String groupName){
		waitForLoad();
		synchronized(this.registry){
			return this.registry.getGroup(groupName);
		}
	}
	
	public HashMap getListProperties(String thisRoot){
		waitForLoad();
		synchronized(this.registry){
			return this.registry.getList(thisRoot);
		}
	}
	
	public String getListProperty(String propertyKey, String thisRoot){
		waitForLoad();
		synchronized(this.registry){
			return this.registry.getListValue(propertyKey, thisRoot);
		}
	}
	
	public String getSingleProperty(String key){
		waitForLoad();
		synchronized(this.registry){
			return this.registry.getSingle(key);
		}
	}
	
	@Override
	public String toString(){
		waitForLoad();
		synchronized(this.registry){
			return this.registry.toString();
		}
	}
	
	public void setPropertyFilePath(String filePath){
		this.filePath = filePath;
	}
	public void setPropertyCharSet(String charaterSet){
		this.charSet = charaterSet;
	}
	
	public void setPropertiesOutCycle(PropertiesOutCycle p){
		this.outCycle = p;
	}
	
	public void setBackupDirectory(String pathString){
		this.backupDirectory = pathString;
	}
	
	// Waits up to about five seconds for a load in progress to finish.
	private void waitForLoad(){
		// Polls every 100 ms for at most 50 rounds, about five seconds. It then sets loaded to
		// true even if the load is unfinished, so later calls stop waiting. An interrupt ends the
		// wait early.
		if(!loaded){
			int i = 0;
			try{
				do{
					if(i % 1000 == 0 && Debug.isDebug()){
						System.out.println(".properties access waiting..." + i);
					}
					i++;
					Thread.sleep(100);
				}while(!loaded && i < 50);
			}catch(InterruptedException ie){
			}
			loaded = true;
		}
	}	
	
	/**
	 * Synchronized together with loadStarted so that only one reload thread is started. If the
	 * file is missing, the method returns without setting the flag, so a later call can try again.
	 * The daemon flag keeps the thread from holding the JVM open.
	 */
	public synchronized void load() {
		if(!loadStarted){
			file = new File(this.filePath);
		    if(!file.isFile() || !file.exists()){
		    	if(Debug.isDebug()){
		    		System.out.println(this.filePath + " 파일이 존재하지 않습니다.");
		    	}
		        return;
		    }
			reloadThread = new ReloadThread();
			reloadThread.setDaemon(true);
			reloadThread.start();
			loadStarted = true;
			if(Debug.isDebug()){
				System.out.println(this.filePath + " [Load start]");
			}
		}else{
			if(Debug.isDebug()){
				System.out.println("이미 스레드가 기동 중입니다.");
			}
		}
	}
	
	public void loadLogSkip(){
		this.logSkip = true;
		load();
	}
	public void passivityLoad() {
		file = new File(this.filePath);
	    if(!file.isFile() || !file.exists()){
	    	if(Debug.isDebug()){
	    		System.out.println(this.filePath + " 파일이 존재하지 않습니다.");
	    	}
	        return;
	    }
	    long nowModified = file.lastModified();
	    if(Debug.isDebug()){
	    	System.out.println("properties Loading Check...");
	    }
	    if(Debug.isDebug()){
	    	System.out.println("[old:"+lastModified+"/now:"+nowModified+"]"+file.getName());
	    }
		if(this.lastModified < nowModified){
			FileInputStream fis = null;
			try{
				// Cleared before parsing and set again in finally, so readers wait during the
				// parse and resume even if it fails.
				loaded = false;
				if(Debug.isDebug()){
					System.out.println("["+filePath+"] Loading start...");
				}
				fis = new FileInputStream(file);
				// Parses into a fresh object and assigns it only after a full parse, so a failed
				// parse keeps the previous set.
				Properties loadedProperties = new Properties();
				loadedProperties.load(fis);
				this.properties = loadedProperties;
				if(!logSkip){
					PropertyConfigurator.configure(properties);
				}
				
				this.hotDeploy = "true".equalsIgnoreCase(this.properties.getProperty("property_hot_deploy"));
				try{
					this.reloadTime = Long.parseLong(this.properties.getProperty("property_reload_time", "60000"));
				}catch(Exception e){
					this.reloadTime = 60000;
				}
                // Clears, fills and rebuilds the registry under the same lock the getters take, so
                // no getter sees it half built.
                synchronized(this.registry){
                    this.registry.clear();
                    this.registry.load(this.properties, this.charSet);
                    this.registry.build();
                }
                
				if(Debug.isDebug()){
					System.out.println("["+filePath+"] Loading end...");
				}
	        } catch (Exception e) { 
	            e.printStackTrace();
	        }finally{
	        	loaded = true;
	        	if(fis!=null){
	        		try{
	        			fis.close();
	        		}catch(IOException ioe){
	        		}
	        	}
	        }
			
	        // The target is the file's name inside backupDirectory with a date-time inserted:
	        // "app.properties" with directory "bak" gives "bak/app_<date-time>.properties".
	        if(this.backupDirectory != null && this.backupDirectory.trim().length() > 0){
	        	StringBuffer filePathStringBuffer = new StringBuffer();
	        	StringBuffer bakPathStringBuffer = new StringBuffer();
	        	filePathStringBuffer.append(FileUtil.completeFileName(this.backupDirectory, file.getName()));
	        	bakPathStringBuffer.append(FileUtil.backupFileName(filePathStringBuffer.toString()));
	        	FileUtil.backupFile(this.filePath, bakPathStringBuffer.toString());
	        }	
	        // Updated even when parsing threw, so an unchanged bad file is not re-read on every
	        // cycle.
	        lastModified = nowModified;
		}
        // The hooks run on every call, first then second, whether or not the file changed.
        if(this.outCycle != null){
        	this.outCycle.confirmFirst();
        	this.outCycle.confirmSecond();
        }
	}

	/**
	 * True in isLog skips PropertyConfigurator. The load check runs once, on the calling thread.
	 */
	public void read(boolean isLog){
		this.logSkip=isLog;
		passivityLoad();
	}
	public void close( ) {
		try{
			// A sleeping reload thread ends through its catch, and a running one ends at its next
			// sleep.
			if(reloadThread != null){
				reloadThread.interrupt();
				if(Debug.isDebug()){
					System.out.println( this.filePath + " [Load stop]"  );
				}
			}
		}catch(Exception e){ 
			e.printStackTrace(); 
		}
	}
	
	public void setGroupAttributyKeyWord(String key,String value){
		registry.setGroupKeyWord(key, value);
	}
	
	public void setListAttributesKeyWord(String[] sArray){
		registry.setListKeyWords(sArray);
	}
}
